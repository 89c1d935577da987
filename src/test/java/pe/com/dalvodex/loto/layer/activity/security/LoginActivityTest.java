/*
 * Robolectric tests of LoginActivity. One drives it from the home menu through empty, wrong and
 * right credentials and checks what VariableSession holds afterwards. The other starts it with an
 * inGame extra and checks where a login leads for a client with an agreement to the terms and for
 * one without.
 */
package pe.com.dalvodex.loto.layer.activity.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.game.tinka.TinkaCartActivity;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;
import pe.com.dalvodex.loto.layer.model.bean.Client;
import pe.com.dalvodex.loto.utils.VariableSession;

public class LoginActivityTest extends AppTest {

    @Test
    public void logsInFromHomeMenuAndRemembersTheUser() {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.button_menu_home_ingresar);
        LoginActivity login = follow(home, LoginActivity.class);
        // Signing in with both fields empty gives the prompt toast.
        click(login, R.id.btnSignIn);
        assertEquals("Ingrese usuario y/o clave", awaitToast());
        type(login, R.id.textField_usario, "ana.quispe@example.com");
        type(login, R.id.textField_contrasena, "kabala456");
        click(login, R.id.btnSignIn);
        assertEquals("usuario y/o clave incorrecto", ShadowToast.getTextOfLatestToast());
        // A refused login leaves no clientId in the session.
        assertNull(VariableSession.VARIABLES.get("clientId"));

        type(login, R.id.textField_contrasena, "tinka123");
        click(login, R.id.btnSignIn);
        Intent next = awaitStarted(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // A good login stores the clientId and a Client whose balance matches the server's to
        // within 0.001, then finishes the login screen.
        assertEquals(1001, VariableSession.VARIABLES.get("clientId"));
        assertEquals(server.balance(1001), ((Client) VariableSession.VARIABLES.get("client")).getBalanceAmount(), 0.001);
        assertTrue(login.isFinishing());
        // A new login screen fills the user field with the user who last logged in.
        assertEquals("ana.quispe@example.com", text(open(LoginActivity.class, null), R.id.textField_usario));
    }

    @Test
    public void goesToTermsWithoutAgreementElseToTheCartInGameNames() {
        // The inGame extra marks a login started from a game's cart.
        Intent fromCart = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("inGame", "tinka");
        Intent next = logIn("luis.soto@example.com", "kabala456", fromCart);
        // This client has no agreement, so the login goes to TermsActivity and passes inGame on.
        assertEquals(TermsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tinka", next.getStringExtra("inGame"));
        next = logIn("ana.quispe@example.com", "tinka123", fromCart);
        // A client with an agreement goes straight to that game's cart, with loginOK set.
        assertEquals(TinkaCartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("loginOK", false));
    }
}
