/*
 * Drives Tinka in Robolectric with AppTest's helpers and checks the server's balances and recorded
 * plays. A @Before step clears TinkaList's plays before every test, so no play carries over into
 * the cart. The tests cover a full purchase with the thanks screen's links, a purchase refused for
 * low balance, results paging, and the shared empty draw-row check. tinkaHome, checked and texts
 * are small helpers for reaching the home, counting marked numbers and reading a view tree's text.
 */
package pe.com.dalvodex.loto.layer.activity.game.tinka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.MyPlayActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganadiario.GanadiarioHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganagol.GanagolHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.kabala.KabalaHomeActivity;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;
import pe.com.dalvodex.loto.layer.model.bean.Client;
import pe.com.dalvodex.loto.layer.model.bean.PlayList;
import pe.com.dalvodex.loto.utils.CipherUtils;

/** Tinka from Home's button to the thanks screen, and its results page by page. */
public class TinkaCartActivityTest extends AppTest {

    @Before
    public void noPlays() {
        TinkaList.cleanPlays();
    }

    @Test
    public void buysTwoPlaysForTwoDrawsAfterLoggingInFromTheCart() {
        TinkaHomeActivity home = tinkaHome();
        // Checks the shape of the date only: an uppercase word with an optional period, " - ", a
        // number, then another uppercase word.
        assertTrue(text(home, R.id.text_date_megapozo).matches("[A-ZÁÉÍÓÚ]+\\.? - \\d+ [A-Z]+\\.?"));
        assertEquals("1", text(home, R.id.text_pozo1)); // open draw's jackpot 12'500,000
        assertEquals("2'", text(home, R.id.text_pozo2));
        assertEquals("0", text(home, R.id.text_pozo8));
        click(home, R.id.btnBuyTinkaMegabol);
        TinkaGameActivity game = follow(home, TinkaGameActivity.class);
        assertEquals("A", text(game, R.id.text_letter_juego));
        click(game, R.id.btnAddTinkamegabol);
        // With nothing marked, the message asks for both the six numbers and a Megabolilla.
        assertEquals("Debe elegir por lo menos seis opciones de la Tinka y una de Megabolilla", awaitToast());
        click(game, R.id.chk_tk_1);
        click(game, R.id.btnAddTinkamegabol);
        // After one click on chk_tk_1, only the Tinka part of the message remains.
        assertEquals("Debe elegir por lo menos seis opciones de la Tinka", awaitToast());
        click(game, R.id.btnAzar);
        // Azar marks exactly six numbers and Cleaner clears them all.
        assertEquals(6, checked(game));
        click(game, R.id.btnCleaner);
        assertEquals(0, checked(game));
        click(game, R.id.btnAzar);
        click(game, R.id.btnAddTinkamegabol);
        TinkaCartActivity cart = follow(game, TinkaCartActivity.class);

        click(cart, R.id.btnPlayB);
        game = follow(cart, TinkaGameActivity.class);
        assertEquals("B", text(game, R.id.text_letter_juego));
        for (int id : new int[] { R.id.chk_tk_2, R.id.chk_tk_9, R.id.chk_tk_17, R.id.chk_tk_24, R.id.chk_tk_33, R.id.chk_tk_45 }) {
            click(game, id);
        }
        click(game, R.id.btnAddTinkamegabol);
        cart = follow(game, TinkaCartActivity.class);
        String shown = texts(cart.findViewById(R.id.jugadas_layout));
        // Play A's numbers are random, so only its label is checked, while play B's are listed in
        // full.
        assertTrue(shown, shown.contains("Jugada A") && shown.contains("Jugada B 2 9 17 24 33 45"));
        assertEquals("4.00", text(cart, R.id.text_precio_por_apuesta_number));
        // Two plays at 4.00 each give 8.00.
        assertEquals("8.00", text(cart, R.id.text_importe_a_pagar_number));

        click(cart, R.id.btnConsecutiveDraws);
        TinkaConsecutiveActivity draws = follow(cart, TinkaConsecutiveActivity.class);
        assertEquals("2", text(draws, R.id.tv_number_2));
        click(draws, R.id.ck_box_2);
        cart = follow(draws, TinkaCartActivity.class);
        assertEquals("2", text(cart, R.id.text_total_consecutivas_number));
        assertEquals("4", text(cart, R.id.text_total_apuesta_number));
        // Two plays over two draws make 4 bets; 4 x 4.00 = 16.00.
        assertEquals("16.00", text(cart, R.id.text_importe_a_pagar_number));

        click(cart, R.id.btnBuyBet); // logged out: Login, then back to the cart
        cart = logInFromCart(cart);
        assertEquals("16.00", text(cart, R.id.text_importe_a_pagar_number));
        double before = server.balance(1001);
        int plays = server.plays.size();
        click(cart, R.id.btnBuyBet);
        TinkaGraciasActivity thanks = follow(cart, TinkaGraciasActivity.class);
        assertEquals(before - 16, server.balance(1001), 0.001);
        assertEquals(plays + 1, server.plays.size());
        // The new play sits at index plays, the list's size before the purchase.
        int ticket = server.plays.get(plays).ticket;
        assertEquals(2, server.plays.get(plays).draws.size());

        click(thanks, R.id.btn_mis_jugadas);
        MyPlayActivity myPlays = follow(thanks, MyPlayActivity.class);
        View row = ((ViewGroup) myPlays.findViewById(R.id.mainTableLayout)).getChildAt(0); // newest first
        assertTrue(texts(row).startsWith("Tinka "));
        // The top row's PlayList tag carries the ticket of the play just bought.
        assertEquals(ticket, ((PlayList) row.getTag()).getGTICKET().intValue());
        Class<?>[] links = { TinkaHomeActivity.class, KabalaHomeActivity.class, GanadiarioHomeActivity.class,
                GanagolHomeActivity.class };
        int[] ids = { R.id.btn_tinka, R.id.btn_kabala, R.id.btn_ganadiario, R.id.btn_ganagol };
        // Each link must start its own home, matched by class name in the same order as ids.
        for (int i = 0; i < ids.length; i++) {
            click(thanks, ids[i]);
            assertEquals(links[i].getName(), awaitStarted(thanks).getComponent().getClassName());
        }
        click(thanks, R.id.btn_teapuesto);
        assertEquals(Intent.ACTION_VIEW, awaitStarted(thanks).getAction());
    }

    @Test
    public void aShortBalanceGetsTheServersMessageAndKeepsThePlay() throws Exception {
        // A new client 1900 with a balance of 3.0 and an empty movement list is registered on the
        // server, so its debit can be watched apart from client 1001.
        Client poor = new Client();
        poor.setClientId(1900);
        poor.setUser("tinka.poor@example.com");
        poor.setMail("tinka.poor@example.com");
        poor.setPassword(new CipherUtils().encrypt("CLAVE1"));
        poor.setAgreement("2013-01-10");
        poor.setBalanceAmount(3.0);
        server.movements.put(1900, new java.util.ArrayList<>());
        server.clients.put(1900, poor);
        logIn("tinka.poor@example.com", "clave1", null);
        TinkaHomeActivity home = tinkaHome();
        click(home, R.id.btnBuyTinkaMegabol);
        TinkaGameActivity game = follow(home, TinkaGameActivity.class);
        for (int n = 1; n <= 13; n++) {
            // Ids are looked up by name, chk_tk_1 to chk_tk_13.
            click(game, game.getResources().getIdentifier("chk_tk_" + n, "id", game.getPackageName()));
        }
        // Twelve numbers is the most allowed, so the thirteenth click is undone.
        assertEquals(12, checked(game)); // the 13th is undone
        click(game, R.id.btnAddTinkamegabol);
        TinkaCartActivity cart = follow(game, TinkaCartActivity.class);
        // Twelve numbers give C(12,6) = 924 sets of six.
        assertEquals("924", text(cart, R.id.text_total_apuesta_number)); // 12 numbers: 924 sixes
        // 924 bets at 4.00 each make 3,696.00, far above the 3.0 balance.
        assertEquals("3,696.00", text(cart, R.id.text_importe_a_pagar_number));
        // Clearing old toasts lets awaitToast see the purchase's own message.
        ShadowToast.reset();
        click(cart, R.id.btnBuyBet);
        assertEquals("Fail to buy: Saldo insuficiente", awaitToast());
        // The refused purchase leaves the balance untouched and play A still in TinkaList.
        assertEquals(3.0, server.balance(1900), 0.001);
        assertTrue(TinkaList.tinkamegabol_playA != null);
    }

    @Test
    public void resultsShowTheDrawsPageByPage() {
        TinkaHomeActivity home = tinkaHome();
        click(home, R.id.btnResult);
        TinkaResultActivity results = follow(home, TinkaResultActivity.class);
        assertEquals("Mostrando 1 de 2", text(results, R.id.tv_pagination));
        assertEquals("1051", text(results, R.id.tv_sorteo_number_1));
        assertEquals("3", text(results, R.id.tv_bola_1_1));
        // The first page's first draw shows its numbers and its Megabolilla.
        assertEquals("20", text(results, R.id.tv_megabolilla_1));
        click(results, R.id.btn_pagination_next);
        results = follow(results, TinkaResultActivity.class);
        assertEquals("Mostrando 2 de 2", text(results, R.id.tv_pagination));
        assertEquals("1045", text(results, R.id.tv_sorteo_number_1));
        // The second page has just one draw, so the second result block is hidden.
        assertEquals(View.GONE, results.findViewById(R.id.result_layout_2).getVisibility());
        click(results, R.id.btn_pagination_back);
        results = follow(results, TinkaResultActivity.class);
        // Back from page 2 shows page 1 again, starting with draw 1051.
        assertEquals("1051", text(results, R.id.tv_sorteo_number_1));
    }

    @Test
    public void anEmptyDrawRowGoesBackToTheCartWithTheChoiceKept() {
        // Hands the shared AppTest check the Tinka screen classes and the session keys they use
        // for the draw list and the chosen option.
        emptyDrawRowKeepsTheChoice(TinkaConsecutiveActivity.class, TinkaCartActivity.class,
                "getConsecutiveTinka", "consecutiveTinkaSelectedOption");
    }

    /** Home's Tinka button, as a user starts it. */
    private static TinkaHomeActivity tinkaHome() {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.btnTinka);
        return follow(home, TinkaHomeActivity.class);
    }

    private static int checked(TinkaGameActivity game) {
        int n = 0;
        // Counts the marked boxes in the game's listaCheckBoxTK list.
        for (CheckBox box : game.listaCheckBoxTK) {
            n += box.isChecked() ? 1 : 0;
        }
        return n;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // Each TextView adds its text plus one space, so words from separate views stay apart.
            return ((TextView) view).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        // Child texts are joined depth-first, and each pair of spaces is replaced with one, so a
        // row reads like "Jugada B 2 9 17 24 33 45".
        return sb.toString().replace("  ", " ");
    }
}
