/*
 * Follows a prize from the account menu's prize list to its detail screen and credits it to client
 * 1001's balance on the stub server. It then presses the credit button twice more: once online,
 * for the already-collected toast, and once offline, for the I/O error.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pe.com.dalvodex.loto.utils.DalvodexUtils.formatCurrency;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.model.bean.PlayList;

/** Collects the prize of ticket 700002 (Ganadiario, S/5) only. */
public class ClientPrizeActivityTest extends AccountScreens {

    @Test
    public void collectingAPrizeCreditsTheBalanceOnceAndOpensMyInfo() throws Exception {
        ClientPrizeActivity prizes = fromAccountMenu(R.id.sub_premios, ClientPrizeActivity.class);
        ViewGroup table = (ViewGroup) prizes.findViewById(R.id.mainTableLayout);
        View row = null;
        // Keeps the last row whose PlayList tag holds ticket 700002; if none does, row stays null.
        for (int i = 0; i < table.getChildCount(); i++) {
            if (((PlayList) table.getChildAt(i).getTag()).getGTICKET().intValue() == 700002) {
                row = table.getChildAt(i);
            }
        }
        assertEquals("Gana Diario", line((ViewGroup) row, 0));
        assertEquals(formatCurrency(5.0), line((ViewGroup) row, 1));

        tap(row);
        ClientPrizeDetailActivity detail = follow(prizes, ClientPrizeDetailActivity.class);
        assertEquals(formatCurrency(5.0), text(detail, R.id.tv_premio));
        double before = server.balance(1001);
        // Crediting S/5 opens MyInfoActivity with the raised balance.
        click(detail, R.id.btn_cargarsaldo);
        MyInfoActivity info = follow(detail, MyInfoActivity.class);
        assertEquals(before + 5, server.balance(1001), 0.001);
        assertEquals("Mi saldo   " + formatCurrency(before + 5), text(info, R.id.tv_saldo));

        // The same detail screen is pressed again: the server refuses, so the balance rises only
        // once.
        click(detail, R.id.btn_cargarsaldo);
        assertEquals("El premio ya fue cobrado", awaitToast());
        assertEquals(before + 5, server.balance(1001), 0.001);

        offline();
        // Clears the earlier toast so the next read gets only the offline error.
        ShadowToast.reset();
        click(detail, R.id.btn_cargarsaldo);
        assertTrue(awaitToast().startsWith("Error cargando el saldo: I/O error"));
    }
}
