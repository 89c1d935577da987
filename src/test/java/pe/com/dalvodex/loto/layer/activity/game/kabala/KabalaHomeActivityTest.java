/*
 * Drives the Kabala screens in Robolectric with the helpers inherited from AppTest (open, click,
 * follow, text, awaitToast, logInFromCart), then checks the server field's recorded plays and
 * client balances after each purchase. A @Before step clears KabalaList's plays before every test,
 * so a play left by an earlier test can't reach the cart. openKabalaHome and mark are
 * package-visible so the results test can reuse them. The timeout test sets http.proxyPort to a
 * local socket, where relay and pass forward each request to the server except the one whose
 * request line contains a given path, which is left unanswered.
 */
package pe.com.dalvodex.loto.layer.activity.game.kabala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.MyPlayActivity;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;
import pe.com.dalvodex.loto.utils.Constantes;
import pe.com.dalvodex.loto.utils.VariableSession;
import stubs.rest.LotteryRestServer;

/** Kabala from Home's button to the thanks screen, with its add-ons. Client 1001 (ana) pays. */
public class KabalaHomeActivityTest extends AppTest {

    @Before
    public void noPlaysYet() {
        KabalaList.cleanPlays();
    }

    /** Home's Kabala button opens the Kabala home, as Home loads it (MyAsyncTask 46). */
    static KabalaHomeActivity openKabalaHome() {
        // Home is opened with no intent; the Kabala home is only reached through the button, so
        // follow picks it up as the activity home started.
        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.btnKabala);
        return follow(home, KabalaHomeActivity.class);
    }

    /** Marks the numbers on the game screen, as a user taps them. */
    static void mark(Activity game, int... ids) {
        // Each id is clicked once, in the order given, so naming a checkbox twice toggles it back
        // off.
        for (int id : ids) {
            click(game, id);
        }
    }

    private static double balance() {
        // The balance comes straight from the server's client map for client 1001, so it shows the
        // debit the purchase call made.
        return server.clients.get(1001).getBalanceAmount();
    }

    private static LotteryRestServer.Play lastPlay() {
        // The play a purchase just made is taken as the last entry of server.plays.
        return server.plays.get(server.plays.size() - 1);
    }

    @Test
    public void buysPlaysWithPlusAndChauChambaLoggingInFromTheCart() {
        KabalaHomeActivity home = openKabalaHome();
        // the message popup, then the open draw's jackpot (450,000), with Plus doubled (900,000), and the last result (799)
        assertTrue(home.popup.isShowing());
        assertTrue(((android.widget.TextView) home.popup.getContentView().findViewById(R.id.textView3))
                .getText().toString().contains("Plus y Chau Chamba"));
        home.popup.getContentView().findViewById(R.id.btn_popup_cerrar).performClick();
        assertFalse(home.popup.isShowing());
        // The jackpot is checked one view at a time, each pozo view holding a single character of
        // the amount.
        assertEquals("4", text(home, R.id.text_pozo3));
        assertEquals("9", text(home, R.id.text_pozo_plus_1));
        assertEquals("799", text(home, R.id.text_pasado_resultado_number));
        assertEquals("2", text(home, R.id.text_bola1));
        assertEquals("5", text(home, R.id.text_bola_cc_1));

        click(home, R.id.btnBuyKabala);
        KabalaGameActivity game = follow(home, KabalaGameActivity.class);
        assertEquals("A", text(game, R.id.text_letter_juego));
        mark(game, R.id.chk_tk_3, R.id.chk_tk_9, R.id.chk_tk_14, R.id.chk_tk_22, R.id.chk_tk_30);
        click(game, R.id.btnAddCart);
        // Five marked numbers are one too few, so adding to the cart is refused with this toast
        // and the game screen stays.
        assertEquals("Debe elegir por lo menos seis opciones de la Kabala", awaitToast());
        mark(game, R.id.chk_tk_37);
        // Chau Chamba only with Plus
        click(game, R.id.cb_addon_chauchamba);
        assertFalse(((CheckBox) game.findViewById(R.id.cb_addon_chauchamba)).isChecked());
        // Plus is ticked before Chau Chamba, which is why this second Chau Chamba click sticks
        // where the first did not.
        mark(game, R.id.cb_addon_plus, R.id.cb_addon_chauchamba);
        click(game, R.id.btnAddCart);
        KabalaCartActivity cart = follow(game, KabalaCartActivity.class);
        assertEquals("1 KB + 1 KB P+ + 1 KB CC", text(cart, R.id.text_total_apuesta_number));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.linearLayout_precio_plus).getVisibility());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.linearLayout_precio_chauchamba).getVisibility());
        assertEquals("0.50", text(cart, R.id.text_precio_por_apuesta_number));
        // 1.50 is three bets (the play, its Plus and its Chau Chamba) at 0.50 each.
        assertEquals("1.50", text(cart, R.id.text_importe_a_pagar_number));

        // play B: seven numbers, no add-on
        click(cart, R.id.btnPlayB);
        game = follow(cart, KabalaGameActivity.class);
        assertEquals("B", text(game, R.id.text_letter_juego));
        mark(game, R.id.chk_tk_1, R.id.chk_tk_2, R.id.chk_tk_3, R.id.chk_tk_4, R.id.chk_tk_5, R.id.chk_tk_6,
                R.id.chk_tk_7);
        click(game, R.id.btnAddCart);
        cart = follow(game, KabalaCartActivity.class);
        // Seven numbers make C(7,6) = 7 sets of six, so the plain count goes from 1 to 8; 8 + 1 +
        // 1 = 10 bets at 0.50 is 5.00.
        assertEquals("8 KB + 1 KB P+ + 1 KB CC", text(cart, R.id.text_total_apuesta_number));
        assertEquals("5.00", text(cart, R.id.text_importe_a_pagar_number));

        // with Plus on, the consecutive draws screen offers only the next draw
        click(cart, R.id.btnConsecutiveDraws);
        KabalaConsecutiveActivity consecutive = follow(cart, KabalaConsecutiveActivity.class);
        assertEquals(View.VISIBLE, consecutive.findViewById(R.id.LinearLayout1).getVisibility());
        // Only the first draw row is shown while Plus is on.
        assertEquals(View.GONE, consecutive.findViewById(R.id.LinearLayout2).getVisibility());
        click(consecutive, R.id.ck_box_1);
        cart = follow(consecutive, KabalaCartActivity.class);
        // Choosing the single next draw leaves the total at 5.00, one draw's worth.
        assertEquals("5.00", text(cart, R.id.text_importe_a_pagar_number));

        // logged out, buying goes to Login, which comes back to the cart
        double before = balance();
        click(cart, R.id.btnBuyBet);
        // logInFromCart returns the cart reopened after Login, with the plays still in it, so the
        // second click is the real purchase.
        cart = logInFromCart(cart);
        click(cart, R.id.btnBuyBet);
        KabalaGraciasActivity thanks = follow(cart, KabalaGraciasActivity.class);
        // The debit equals the cart total exactly, 5.00.
        assertEquals(before - 5.0, balance(), 0.001);
        LotteryRestServer.Play play = lastPlay();
        assertEquals(1001, play.clientId);
        assertEquals("kabala", play.game);
        assertEquals(5.0, play.amount, 0.001);
        // Play A's addons entry carries the add-ons chosen for it, while play B, bought without
        // add-ons, has a single empty string.
        assertEquals("[\"1 2\"]", play.bet.getAsJsonObject("A").get("addons").toString());
        assertEquals("[\"\"]", play.bet.getAsJsonObject("B").get("addons").toString());
        // A successful purchase empties KabalaList, so the next game starts without these plays.
        assertTrue(KabalaList.getPlays().isEmpty());

        // the thanks screen's links
        click(thanks, R.id.btn_mis_jugadas);
        // awaitStarted returns the intent each link started, checked here by its target class
        // name.
        assertEquals(MyPlayActivity.class.getName(), awaitStarted(thanks).getComponent().getClassName());
        click(thanks, R.id.btn_kabala);
        assertEquals(KabalaHomeActivity.class.getName(), awaitStarted(thanks).getComponent().getClassName());
    }

    @Test
    public void chauChambaAloneIsPricedApartAndCoversConsecutiveDraws() {
        // Switching eplus off in the server's Kabala config makes the home hide the Plus row and
        // show the stand-alone Chau Chamba row; the finally block turns it back on so later tests
        // see Plus again.
        server.games.get("kabala").config.addProperty("eplus", false);
        try {
            // Logging in first sends the buy click straight to the purchase instead of to Login.
            logIn();
            KabalaHomeActivity home = openKabalaHome();
            assertEquals(View.VISIBLE, home.findViewById(R.id.tableRowChCh).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.tableRowPlus).getVisibility());

            click(home, R.id.btnBuyKabala);
            KabalaGameActivity game = follow(home, KabalaGameActivity.class);
            CheckBox chch = (CheckBox) game.findViewById(R.id.cb_addon_chch);
            mark(game, R.id.chk_tk_5, R.id.chk_tk_10, R.id.chk_tk_15, R.id.chk_tk_20, R.id.chk_tk_25);
            mark(game, R.id.cb_addon_chch);
            // With five numbers, ticking Chau Chamba is refused with the six-numbers toast and the
            // box stays unchecked.
            assertEquals("Debe elegir por lo menos seis opciones de la Kabala", awaitToast());
            assertFalse(chch.isChecked());
            mark(game, R.id.chk_tk_40, R.id.cb_addon_chch);
            assertTrue(chch.isChecked());
            click(game, R.id.btnAddCart);
            KabalaCartActivity cart = follow(game, KabalaCartActivity.class);
            assertEquals("1 KB + 1 KB CC", text(cart, R.id.text_total_apuesta_number));
            // Without Plus, Chau Chamba is priced apart: 1.00 a bet here against 0.50 in the Plus
            // test.
            assertEquals("1.00", text(cart, R.id.text_precio_por_apuesta_number));

            // all the open draws are offered; two of them double the total
            click(cart, R.id.btnConsecutiveDraws);
            KabalaConsecutiveActivity consecutive = follow(cart, KabalaConsecutiveActivity.class);
            assertEquals(View.VISIBLE, consecutive.findViewById(R.id.LinearLayout3).getVisibility());
            click(consecutive, R.id.ck_box_2);
            cart = follow(consecutive, KabalaCartActivity.class);
            assertEquals("2", text(cart, R.id.text_total_consecutivas_number));
            // Two bets at 1.00 over two draws: 2 x 1.00 x 2 = 4.00.
            assertEquals("4.00", text(cart, R.id.text_importe_a_pagar_number));

            double before = balance();
            click(cart, R.id.btnBuyBet);
            follow(cart, KabalaGraciasActivity.class);
            assertEquals(before - 4.0, balance(), 0.001);
            // The recorded play covers both chosen draws.
            assertEquals(2, lastPlay().draws.size());
            assertEquals("[\"4\"]", lastPlay().bet.getAsJsonObject("A").get("addons").toString());
        } finally {
            server.games.get("kabala").config.addProperty("eplus", true);
        }
    }

    @Test
    public void anEmptyDrawRowGoesBackToTheCartWithTheChoiceKept() {
        VariableSession.VARIABLES.put("getEnablePlus", false); // the layout with all ten rows
        VariableSession.VARIABLES.put("getEnableChCh", true);
        // Hands the shared AppTest check the Kabala screen classes and the session keys they use
        // for the draw list and the chosen option.
        emptyDrawRowKeepsTheChoice(KabalaConsecutiveActivity.class, KabalaCartActivity.class,
                "getConsecutiveKabala", "consecutiveKabalaSelectedOption");
    }

    @Test
    public void aLoadThatTimesOutOpensNoHome() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        // Port 0 takes any free port on the loopback address, with a backlog of 50; closing the
        // socket at the end of the block ends the relay loop.
        try (ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Thread relay = new Thread(() -> relay(proxy, "/game/kabala/bet/eplus"));
            // Daemon threads can't keep the JVM alive if a stalled connection is still sleeping
            // when the tests end.
            relay.setDaemon(true);
            relay.start();
            // Points the HTTP proxy port at this socket, so the app's requests go through relay.
            System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
            click(home, R.id.btnKabala); // the draws load, the Plus switch never answers
            // The generic error toast shows first; the timeout message is checked after it.
            await(() -> ShadowToast.showedToast(Constantes.ERROR));
            assertTrue(ShadowToast.showedToast("Conexion timeout. Verifica tu internet y reintenta."));
            // After the failed load, Home starts no activity.
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    /**
     * A proxy in front of the stand-in, one request a connection: each request is passed on,
     * but the one whose line holds stall is left unanswered, as a lost connection leaves it, so
     * the app's read times out (surefire gives the JVM a read timeout).
     */
    private static void relay(ServerSocket proxy, String stall) {
        // Each accepted connection is handed to its own daemon thread, so a stalled request
        // doesn't hold up the requests behind it.
        while (true) {
            try {
                Socket client = proxy.accept();
                Thread pass = new Thread(() -> pass(client, stall));
                pass.setDaemon(true);
                pass.start();
            } catch (IOException closed) {
                // accept throws once the server socket is closed, which is the only way out of
                // this loop.
                return;
            }
        }
    }

    private static void pass(Socket client, String stall) {
        // Both the app's socket and a fresh connection to the server's port are closed when this
        // method returns, whatever path it takes.
        try (Socket c = client; Socket stub = new Socket(InetAddress.getLoopbackAddress(), server.port())) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            // Reads the request head one byte at a time until the blank line that ends the
            // headers; ISO-8859-1 maps each byte to one char, so the text matches the bytes.
            while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
                head.write(in.read());
            }
            String request = head.toString("ISO-8859-1");
            // Only the request line, up to the first CRLF, is matched against stall.
            if (request.substring(0, request.indexOf("\r\n")).contains(stall)) {
                // Keeps the connection open and unanswered for 20 seconds, then returns and closes
                // it without a reply.
                Thread.sleep(20000);
                return;
            }
            OutputStream out = stub.getOutputStream();
            // Removes any Connection or Proxy-Connection header (case-insensitive, line by line)
            // and adds Connection: close, so the server closes after its reply and the copy below
            // ends at end of stream.
            out.write(request.replaceAll("(?im)^(proxy-)?connection:.*\r\n", "")
                    .replace("\r\n\r\n", "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
            out.flush();
            // Copies the server's whole response back to the app until the server closes its side.
            stub.getInputStream().transferTo(c.getOutputStream());
        } catch (Exception gone) {
            // the app or the stand-in closed its side
        }
    }
}
