/*
 * Sends a contact message. An empty message field is refused with a toast; then all three fields
 * are sent and compared one by one with what the stub server stored, and the non-ASCII, slash and
 * percent characters must arrive unchanged.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import stubs.rest.LotteryRestServer.Message;

public class ContactActivityTest extends AppTest {

    @Test
    public void aMessageWithItsThreeFieldsReachesTheServer() {
        ContactActivity contact = open(ContactActivity.class, null);
        type(contact, R.id.txt_correo, "ana.quispe@example.com");
        type(contact, R.id.txt_asunto, "Recarga con lotocard ñ/%");
        click(contact, R.id.btn_enviar);
        assertEquals("Tiene que llenar todos los campos.", awaitToast());
        type(contact, R.id.txt_mensaje, "No veo mi saldo, ¿qué hago?");
        // The list's size before sending is the index where the new message lands.
        int before = server.messages.size();
        click(contact, R.id.btn_enviar);
        // Sending starts another contact screen and finishes this one.
        follow(contact, ContactActivity.class);
        assertTrue(contact.isFinishing());
        assertEquals("El correo se ha enviado", awaitToast());
        assertEquals(before + 1, server.messages.size());
        Message m = server.messages.get(before);
        assertEquals("ana.quispe@example.com", m.sender);
        assertEquals("Recarga con lotocard ñ/%", m.subject);
        assertEquals("No veo mi saldo, ¿qué hago?", m.message);
    }
}
