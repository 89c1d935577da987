/*
 * Plain JUnit tests, without Robolectric, of DalvodexUtils and CipherUtils: amount and date
 * formats, date parsing, factorial, partial-key look-ups, hex and JSON encodings, and whether
 * encryption gives the same result twice. The date cases share may12(), a fixed local date and
 * time, so the expected strings do not depend on the day the tests run.
 */
package pe.com.dalvodex.loto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import pe.com.dalvodex.loto.layer.model.bean.Draw;

/** The formats, encodings and look-ups that the screens and the REST wire rest on. */
public class DalvodexUtilsTest {

    /**
     * clear() zeroes every field first, so seconds and milliseconds are 0 and two calls give equal
     * dates; 20:30 is in local time.
     */
    private static Date may12() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2013, Calendar.MAY, 12, 20, 30);
        return c.getTime();
    }

    @Test
    public void amountsFollowTheConstantesPatterns() {
        assertEquals("S/. 1,234.50", DalvodexUtils.formatCurrency(1234.5));
        assertEquals("S/. 0.00", DalvodexUtils.formatCurrency(0));
        // With false, the amount keeps its grouping and two decimals but has no currency prefix.
        assertEquals("1,234.50", DalvodexUtils.doubleToStringFormat(1234.5, false));
    }

    @Test
    public void datesAreShownAndParsedDayFirst() throws Exception {
        Date date = may12();
        // Each format puts the day first, with a different separator or year length.
        assertEquals("12/05/2013", DalvodexUtils.dateFormatShort(date));
        assertEquals("12-05-2013", DalvodexUtils.dateFormatShort2(date));
        assertEquals("12 de mayo de 2013", DalvodexUtils.dateFormatLong(date));
        assertEquals("12/05/2013 20:30", DalvodexUtils.dateFormatFull(date));
        assertEquals("12/05/13", DalvodexUtils.dateFormatDDMMYY(date));
        // The parser accepts a one-digit month, so 05-3-1990 is 5 March 1990.
        assertEquals("05/03/1990", DalvodexUtils.dateFormatShort(DalvodexUtils.dateParse("05-3-1990")));
        // completeZero pads to two digits, so 7 becomes 07 and 12 stays as it is.
        assertEquals("07", DalvodexUtils.completeZero(7));
        assertEquals("12", DalvodexUtils.completeZero(12));
    }

    @Test
    public void factorialCountsCombinations() {
        // fact returns a double, hence the delta of 0; 0! is 1.
        assertEquals(1, DalvodexUtils.fact(0), 0);
        assertEquals(120, DalvodexUtils.fact(5), 0);
    }

    @Test
    public void lookUpsPreferTheExactKeyThenTheShortestContainingOne() {
        Map<String, String> names = new HashMap<String, String>();
        names.put("TINKA MEGABOL", "Tinka Megabol");
        names.put("TINKA", "Tinka");
        names.put("KABALA CHAU CHAMBA", "Kabala");
        // TINKA also appears inside TINKA MEGABOL, but its exact key wins; KABALA has no exact key
        // and is found inside KABALA CHAU CHAMBA.
        assertEquals("Tinka", DalvodexUtils.mapKeyContainsPartGetValue(names, "TINKA"));
        assertEquals("Kabala", DalvodexUtils.mapKeyContainsPartGetValue(names, "KABALA"));
        assertNull(DalvodexUtils.mapKeyContainsPartGetValue(names, "GANAGOL"));
        assertFalse(DalvodexUtils.mapKeyContainsPart(names, "GANAGOL"));
        // arrayContainsPart matches a substring of any element, so Disco is found inside
        // Discobolillas.
        assertTrue(DalvodexUtils.arrayContainsPart(Arrays.asList("Copa Europea", "Discobolillas"), "Disco"));
        assertFalse(DalvodexUtils.arrayContainsPart(Arrays.asList("Copa Europea"), "Tinka"));
    }

    @Test
    public void wireEncodingsRoundTrip() throws Exception {
        // toHex writes the UTF-8 bytes in lower-case hex: A is 41, and ñ takes the two bytes c3
        // b1.
        assertEquals("41c3b1", DalvodexUtils.toHex("Añ"));
        Draw draw = new Draw();
        draw.setDrawDate(may12());
        draw.setJackpot(1500000.0);
        // A Draw written to JSON and read back keeps both its date and its jackpot.
        Draw back = (Draw) DalvodexUtils.toGenericObject(DalvodexUtils.toJson(draw), Draw.class);
        assertEquals(draw.getDrawDate(), back.getDrawDate());
        assertEquals(draw.getJackpot(), back.getJackpot());
        CipherUtils cipher = new CipherUtils();
        // Encrypting the same text twice gives the same result, which is what lets the server
        // compare a stored encrypted password with the one from a new login.
        assertEquals(cipher.encrypt("CLAVE"), cipher.encrypt("CLAVE"));
        assertNotEquals(cipher.encrypt("CLAVE"), cipher.encrypt("CLAVE2"));
    }
}
