/*
 * Checks the lotocard screen, reached through the account menu, against client 1001's balance on
 * the stub server. It covers the shown balance, the outside locator link and the empty-number
 * error, then one successful load and two refused ones. load types a card number, presses load and
 * follows the screen the load starts, and popup reads the newest popup that load leaves.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pe.com.dalvodex.loto.utils.DalvodexUtils.formatCurrency;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pe.com.dalvodex.R;

/** Uses lotocard 1000000020 (S/20) only. */
public class ClientLotocardActivityTest extends AccountScreens {

    @Test
    public void aValidCardRaisesTheBalanceAWrongOrUsedOneFails() {
        ClientLotocardActivity screen = fromAccountMenu(R.id.sub_cargar, ClientLotocardActivity.class);
        double before = server.balance(1001);
        assertEquals("Mi saldo   " + formatCurrency(before), text(screen, R.id.tv_saldo));
        click(screen, R.id.img_encuentralo);
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        click(screen, R.id.btnLoad);
        assertEquals("Ingrese el numero de su lotocard", ((EditText) screen.findViewById(R.id.editNumberLotocard)).getError());

        screen = load(screen, "1000000020");
        // The card adds S/20, so a balance of 100.00 becomes 120.00.
        assertEquals(before + 20, server.balance(1001), 0.001);
        View popup = popup();
        assertEquals(formatCurrency(before), ((TextView) popup.findViewById(R.id.tv_saldo_anterior)).getText().toString());
        assertEquals(formatCurrency(20.0), ((TextView) popup.findViewById(R.id.tv_monto_cargando)).getText().toString());
        assertEquals("Mi saldo   " + formatCurrency(before + 20), text(screen, R.id.tv_saldo));

        // Reusing the same card and trying 1000000099 each give a popup without the loaded-amount
        // field.
        for (String card : new String[] { "1000000020", "1000000099" }) {
            screen = load(screen, card);
            assertNull(popup().findViewById(R.id.tv_monto_cargando));
        }
        // Neither refused load changed the balance.
        assertEquals(before + 20, server.balance(1001), 0.001);
    }

    /**
     * Returns the screen the load starts, since the refreshed balance is read from it and not from
     * the old one.
     */
    private static ClientLotocardActivity load(ClientLotocardActivity screen, String card) {
        type(screen, R.id.editNumberLotocard, card);
        click(screen, R.id.btnLoad);
        return follow(screen, ClientLotocardActivity.class);
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
