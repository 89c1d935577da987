package pe.com.dalvodex.loto.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The carts' price rules. */
public class UtilsTest {

    @Test
    public void theNextBetIsDiscountedOnceItsDrawsReachThePay() {
        // one bet over two draws at 1.0 is 2.0, under pay 3; a second bet makes 4.0, so it is discounted
        Double[] costs = Utils.callTransformDESC(1, 2, 1.0, 3, 0.9);
        assertEquals(2.0, costs[0], 1e-9);
        assertEquals(3.6, costs[1], 1e-9);
    }
}
