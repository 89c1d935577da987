/*
 * Takes a logged-in client from Home to Ganadiario and opens its claims book. The form is sent
 * three times: empty, which flags the name; then with an email that is not valid; then corrected.
 * The test then checks the claim the server stored and the number shown in a popup back on the
 * Ganadiario home.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.game.ganadiario.GanadiarioHomeActivity;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;
import pe.com.dalvodex.loto.layer.model.bean.RegisterClaims;

public class BookClaimActivityTest extends AccountScreens {

    @Test
    public void aClaimIsCheckedRegisteredAndNumberedBackOnTheGameHome() {
        HomeActivity home = open(HomeActivity.class, logIn());
        click(home, R.id.btnGanadiario);
        GanadiarioHomeActivity game = follow(home, GanadiarioHomeActivity.class);
        click(game, R.id.btn_book_claims);
        BookClaimActivity claim = follow(game, BookClaimActivity.class);

        // With every field empty, the name field is the one whose error is checked.
        click(claim, R.id.btn_enviar);
        assertEquals("Ingrese su nombre", error(claim, R.id.txt_name));
        int[] fields = { R.id.txt_name, R.id.txt_address, R.id.txt_type_document, R.id.txt_phone,
                R.id.txt_email_address, R.id.txt_amount, R.id.txt_description, R.id.txt_detail, R.id.txt_cashOrder };
        // The email has no domain suffix, so the second send is rejected on that field.
        String[] values = { "Ana Quispe", "Av. Arequipa 100", "41234567", "999888777", "ana.quispe@example",
                "4.00", "Jugada Ganadiario", "No se registro mi jugada", "Devolucion" };
        for (int i = 0; i < fields.length; i++) {
            type(claim, fields[i], values[i]);
        }
        click(claim, R.id.btn_enviar);
        assertEquals("Email no valido", error(claim, R.id.txt_email_address));
        type(claim, R.id.txt_email_address, "ana.quispe@example.com");
        // These choices reach the server as "Servicio" and "Reclamo", as the assertion below reads
        // them.
        click(claim, R.id.radio_service);
        click(claim, R.id.radio_claim);
        click(claim, R.id.btn_enviar);

        GanadiarioHomeActivity back = follow(claim, GanadiarioHomeActivity.class);
        // number ends as the last key in the iteration order of server.claims.
        Integer number = null;
        for (Integer n : server.claims.keySet()) {
            number = n;
        }
        RegisterClaims registered = server.claims.get(number);
        assertEquals("ana.quispe@example.com Servicio Reclamo No se registro mi jugada", registered.getEmail() + " "
                + registered.getProduct_o_service() + " " + registered.getClaim_o_complaint() + " " + registered.getDetail());
        // The claim number is read from the application's latest popup window: claim 7 would show
        // "109951-7".
        TextView shown = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.textView2);
        assertEquals("109951-" + number, shown.getText().toString());
    }

    /**
     * Returns null when the field has no error, so a failed assertion prints null.
     */
    private static String error(BookClaimActivity claim, int id) {
        CharSequence error = ((EditText) claim.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
