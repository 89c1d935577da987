/*
 * Robolectric tests of TermsActivity for clients who have not yet accepted the terms.
 * termsOfNewClient registers such a client, logs in with an optional inGame extra and opens Terms
 * with the intent that the login started. One test accepts the terms and checks that the agreement
 * holds on the next login. The other checks that the checkbox is required and that the cart named
 * by inGame comes next.
 */
package pe.com.dalvodex.loto.layer.activity.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.ClientRegisterActivityTest;
import pe.com.dalvodex.loto.layer.activity.game.ganadiario.GanadiarioCartActivity;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;

public class TermsActivityTest extends AppTest {

    /** A freshly registered client (no agreement yet) logs in and lands on Terms. */
    private static TermsActivity termsOfNewClient(String mail, String inGame) {
        // The server registers a client without an agreement, so the login below must lead to
        // Terms.
        LoginActivity login = ClientRegisterActivityTest.register(open(LoginActivity.class, null), mail, "terms123");
        Intent next = logIn(mail, "terms123", new Intent(login, LoginActivity.class).putExtra("inGame", inGame));
        assertEquals(TermsActivity.class.getName(), next.getComponent().getClassName());
        // Opening Terms with that intent keeps its inGame extra.
        return open(TermsActivity.class, next);
    }

    @Test
    public void acceptingRecordsTheAgreementAndGoesHome() {
        // nanoTime keeps the mail unregistered on each run.
        String mail = "terms" + System.nanoTime() + "@example.com";
        TermsActivity terms = termsOfNewClient(mail, null);
        // Tapping the title shows the terms text; a length over 100 characters shows that real
        // content was loaded.
        click(terms, R.id.tv_terminos_y_cond);
        assertEquals(View.VISIBLE, terms.findViewById(R.id.tv_terminos_y_cond_content).getVisibility());
        assertTrue(text(terms, R.id.tv_terminos_y_cond_content).length() > 100);
        click(terms, R.id.btnAgree);
        assertEquals(HomeActivity.class.getName(), awaitStarted(terms).getComponent().getClassName());
        // Accepting recorded the agreement on the server, so logging in again goes to Home instead
        // of Terms.
        assertEquals(HomeActivity.class.getName(), logIn(mail, "terms123", null).getComponent().getClassName());
    }

    @Test
    public void needsTheBoxCheckedAndGoesBackToTheCart() {
        TermsActivity terms = termsOfNewClient("cart" + System.nanoTime() + "@example.com", "ganadiario");
        ((CheckBox) terms.findViewById(R.id.cb_acepto_terminos)).setChecked(false);
        // With the box unchecked, agreeing only shows a toast and starts nothing.
        click(terms, R.id.btnAgree);
        assertTrue(awaitToast().startsWith("Por favor inf"));
        assertNull(shadowOf(terms).getNextStartedActivity());
        ((CheckBox) terms.findViewById(R.id.cb_acepto_terminos)).setChecked(true);
        click(terms, R.id.btnAgree);
        // With the box checked, agreeing goes to the cart of the game named in inGame.
        assertEquals(GanadiarioCartActivity.class.getName(), awaitStarted(terms).getComponent().getClassName());
    }
}
