/*
 * Robolectric test of the password reset flow from start to end. A fresh client is registered, the
 * reset screen is reached from the login link, a code is requested for three kinds of mail, and
 * the password is changed with the code held in server.resetCodes. Each step reads the latest
 * toast. After the reset, a new login screen checks that the old password fails and that logIn
 * accepts the new one.
 */
package pe.com.dalvodex.loto.layer.activity.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.ClientRegisterActivityTest;

public class ClientOlvidasteContrasenaActivityTest extends AppTest {

    @Test
    public void resetsThePasswordWithTheMailedCode() {
        // nanoTime makes the mail new on each run, because the server refuses to register a mail
        // it already knows.
        String mail = "reset" + System.nanoTime() + "@example.com";
        LoginActivity login = ClientRegisterActivityTest.register(open(LoginActivity.class, null), mail, "vieja123");
        click(login, R.id.tv_olvidaste_tu_contrasena);
        ClientOlvidasteContrasenaActivity reset = follow(login, ClientOlvidasteContrasenaActivity.class);
        // Robolectric's getCurrentFocus() only returns what a test sets; the field holds focus as it would on a device
        shadowOf(reset).setCurrentFocus(reset.findViewById(R.id.tv_mail));

        // The server answers -1 for an unknown mail, 0 for an inactive client and 1 after it
        // stores a code, and the screen shows a different toast for each.
        assertTrue(sendCode(reset, "nadie@example.com").contains("no se encuentra registrado"));
        assertTrue(sendCode(reset, "rosa.diaz@example.com").contains("no se encuentra activado"));
        assertTrue(sendCode(reset, mail).startsWith("Se ha enviado un mensaje"));
        // Codes are kept under the lower-cased mail, and this mail is already lower case; each
        // code is a six-digit number from 100000 to 999999.
        String code = String.valueOf(server.resetCodes.get(mail));
        // A wrong code chosen so that it can never equal the real one.
        type(reset, R.id.tv_code, code.equals("111111") ? "222222" : "111111");
        type(reset, R.id.tv_pass, "nueva456");
        type(reset, R.id.tv_passConfirm, "nueva457");
        // A confirmation that differs from the password is refused with its own toast.
        click(reset, R.id.btn_aceptar);
        assertEquals("Las dos claves no son identicas.", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.tv_passConfirm, "nueva456");
        click(reset, R.id.btn_aceptar);
        // A wrong code keeps the screen open, and the server drops a stored code only when it
        // matches.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("La clave de autización ingresada es incorrecta"));
        assertFalse(reset.isFinishing());
        type(reset, R.id.tv_code, code);
        click(reset, R.id.btn_aceptar);
        assertEquals("Se ha actualizado la contraseña con éxito.", ShadowToast.getTextOfLatestToast());
        // The right code changes the password and finishes the screen.
        assertTrue(reset.isFinishing());

        LoginActivity again = open(LoginActivity.class, null);
        type(again, R.id.textField_contrasena, "vieja123");
        click(again, R.id.btnSignIn);
        // The old password is now refused.
        assertEquals("usuario y/o clave incorrecto", ShadowToast.getTextOfLatestToast());
        logIn(mail, "nueva456", null);
    }

    /**
     * Types the mail, presses send and returns the toast that answered it.
     */
    private static String sendCode(ClientOlvidasteContrasenaActivity reset, String mail) {
        type(reset, R.id.tv_mail, mail);
        click(reset, R.id.btn_enviar);
        return ShadowToast.getTextOfLatestToast();
    }
}
