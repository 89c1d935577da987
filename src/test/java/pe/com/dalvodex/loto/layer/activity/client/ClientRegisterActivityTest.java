/*
 * Registers clients through ClientRegisterActivity and checks its form rules on the stub server.
 * The first test goes from Home to Login, to the form, back to Login, then signs in with the new
 * password. The second walks the form's checks in the order it reports them and ends with the
 * server refusing a known mail, then an offline error. fill sets each field, and register chains
 * Login's button, fill and the Register press for other tests.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;
import pe.com.dalvodex.loto.layer.activity.security.LoginActivity;
import pe.com.dalvodex.loto.layer.activity.security.TermsActivity;

public class ClientRegisterActivityTest extends AppTest {

    @Test
    public void registersFromHomeMenuAndLogsInWithThePasswordGiven() {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.button_menu_home_ingresar);
        // nanoTime makes the mail new on each run, so the stub server does not already hold it.
        String mail = "reg" + System.nanoTime() + "@example.com";
        LoginActivity login = register(follow(home, LoginActivity.class), mail, "Nueva123");

        // Login shows a popup after registering; its accept button closes it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btn_aceptar).performClick();
        assertFalse(popup.isShowing());
        assertEquals(mail, text(login, R.id.textField_usario));
        type(login, R.id.textField_contrasena, "Nueva123");
        click(login, R.id.btnSignIn);
        // Signing in with the password just set leads to the terms screen.
        assertEquals(TermsActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
    }

    @Test
    public void formChecksStopBadDataAndTheServerRefusesAKnownMail() throws Exception {
        ClientRegisterActivity form = open(ClientRegisterActivity.class, null);
        int clients = server.clients.size();
        // An empty form gets the empty-mail error.
        assertEquals("Ingrese su email", errorOnRegister(form, R.id.editTextEmail));
        type(form, R.id.editTextEmail, "ana.quispe");
        assertEquals("Email no valido", errorOnRegister(form, R.id.editTextEmail));
        // abc and abd differ and 17 years back is under age; the mismatch is reported before the
        // age.
        fill(form, "ana.quispe@example.com", "abc", "abd", Calendar.getInstance().get(Calendar.YEAR) - 17);
        assertEquals("Las claves no coinciden", errorOnRegister(form, R.id.editTextPasswordConfirm));
        type(form, R.id.editTextPasswordConfirm, "abc");
        assertEquals("Debe ser mayor de edad", errorOnRegister(form, R.id.editTextBirthDate));
        // A typed day-month-year date replaces the under-age pick.
        type(form, R.id.editTextBirthDate, "20-5-1980");
        // Emptying the number that fill set triggers its own check.
        type(form, R.id.editTextNumDocument, "");
        assertEquals("Ingrese su numero de documento", errorOnRegister(form, R.id.editTextNumDocument));
        type(form, R.id.editTextNumDocument, "40111222");
        click(form, R.id.btnRegister);
        // This mail already belongs to a client on the stub server, which refuses it, so no client
        // is added.
        assertEquals("Error while registering: Unknown", awaitToast());
        assertEquals(clients, server.clients.size());

        offline();
        ShadowToast.reset();
        click(form, R.id.btnRegister);
        assertTrue(awaitToast().startsWith("Error while registering: I/O error"));
    }

    /**
     * Clears the field's error before pressing Register, so the result is only what this press
     * set; null means the field passed.
     */
    private static CharSequence errorOnRegister(ClientRegisterActivity form, int field) {
        ((EditText) form.findViewById(field)).setError(null);
        click(form, R.id.btnRegister);
        return ((EditText) form.findViewById(field)).getError();
    }

    /** Fills the form as a user does: the birth date from its picker, the DNI type from its menu. */
    private static void fill(ClientRegisterActivity form, String mail, String password, String confirm, int year) {
        type(form, R.id.editTextEmail, mail);
        type(form, R.id.editTextPassword, password);
        type(form, R.id.editTextPasswordConfirm, confirm);
        click(form, R.id.editTextBirthDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from 0, so 4 is May and the date is 20 May.
        picker.updateDate(year, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form, R.id.editTypoDocumento);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // 4 plus nanoTime modulo 10,000,000 gives up to eight digits, e.g. a remainder of 1234567
        // gives 41234567, so the number varies between runs.
        type(form, R.id.editTextNumDocument, "4" + (System.nanoTime() % 10000000));
    }

    /** Registers a new client through the form that Login's register button opens; returns the Login it leads to. */
    public static LoginActivity register(LoginActivity login, String mail, String password) {
        click(login, R.id.btnRegister);
        ClientRegisterActivity form = follow(login, ClientRegisterActivity.class);
        // Equal passwords and a 1980 birth year let every form check pass.
        fill(form, mail, password, password, 1980);
        click(form, R.id.btnRegister);
        return follow(form, LoginActivity.class);
    }
}
