/*
 * Buys Ganadiario plays and pages its results against the stub server. The buying test builds
 * plays A and B in the cart and sets two consecutive draws. It then logs in from the cart, gets
 * play C refused for lack of balance, deletes it, buys, and follows the thanks screen's links.
 * Plays live in GanadiarioList's static fields, which outlive each screen, so the test empties
 * them first. ganadiarioHome opens a fresh Home on each call, balls joins ball texts, and pick
 * clicks boxes in order.
 */
package pe.com.dalvodex.loto.layer.activity.game.ganadiario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.MyPlayActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganagol.GanagolHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.kabala.KabalaHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.tinka.TinkaHomeActivity;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;
import stubs.rest.LotteryRestServer;

/** Buying a Ganadiario play, and its results, from Home's Ganadiario button. */
public class GanadiarioHomeActivityTest extends AppTest {

    private static GanadiarioHomeActivity ganadiarioHome() {
        HomeActivity main = open(HomeActivity.class, null);
        click(main, R.id.btnGanadiario);
        return follow(main, GanadiarioHomeActivity.class);
    }

    @Test
    public void buysPlaysAandBForTwoDrawsAfterLoggingInFromTheCart() {
        GanadiarioList.cleanPlays();
        GanadiarioHomeActivity home = ganadiarioHome();
        assertEquals("403", text(home, R.id.text_pasado_resultado_number));
        assertEquals("6 11 20 28 35", balls(home, R.id.text_bola1, R.id.text_bola2, R.id.text_bola3,
                R.id.text_bola4, R.id.text_bola5));

        click(home, R.id.btn_comprar);
        GanadiarioGameActivity game = follow(home, GanadiarioGameActivity.class);
        assertEquals("A", text(game, R.id.text_letter_juego));
        // Four numbers are too few: adding is refused and the game screen stays.
        pick(game, R.id.chk_tk_1, R.id.chk_tk_2, R.id.chk_tk_3, R.id.chk_tk_4);
        click(game, R.id.btnAddGanadiario);
        assertEquals("Debe elegir por lo menos cinco opciones de Ganadiario", ShadowToast.getTextOfLatestToast());
        // Six numbers make C(6,5) = 6 five-number bets, the count the cart shows.
        pick(game, R.id.chk_tk_5, R.id.chk_tk_35);
        click(game, R.id.btnAddGanadiario);
        GanadiarioCartActivity cart = follow(game, GanadiarioCartActivity.class);
        assertEquals("6", text(cart, R.id.text_total_apuesta_number));

        click(cart, R.id.btnPlayB);
        game = follow(cart, GanadiarioGameActivity.class);
        assertEquals("B", text(game, R.id.text_letter_juego));
        pick(game, R.id.chk_tk_10, R.id.chk_tk_11, R.id.chk_tk_12, R.id.chk_tk_13, R.id.chk_tk_14, R.id.cb_addon_gd);
        click(game, R.id.btnAddGanadiario);
        cart = follow(game, GanadiarioCartActivity.class);
        // B's five numbers add one bet; the add-on does not change the count, so 6 + 1 = 7.
        assertEquals("7", text(cart, R.id.text_total_apuesta_number));

        click(cart, R.id.btnConsecutiveDraws);
        GanadiarioConsecutiveActivity consecutive = follow(cart, GanadiarioConsecutiveActivity.class);
        click(consecutive, R.id.ck_box_2);
        cart = follow(consecutive, GanadiarioCartActivity.class);
        assertEquals("2", text(cart, R.id.text_total_consecutivas_number));
        // Two draws double it: 7 × 2 = 14 bets at 1.00 each.
        assertEquals("14", text(cart, R.id.text_total_apuesta_number));
        assertEquals("14.00", text(cart, R.id.text_importe_a_pagar_number));

        click(cart, R.id.btnBuyBet);
        // Logging in keeps the cart and its total.
        cart = logInFromCart(cart);
        assertEquals("14.00", text(cart, R.id.text_importe_a_pagar_number));

        // play C with 15 numbers (a 16th is refused) costs more than the balance: refused, then deleted
        click(cart, R.id.btnPlayC);
        game = follow(cart, GanadiarioGameActivity.class);
        // Clicks boxes 16 to 31; the sixteenth click, on 31, is refused, leaving 15 numbers.
        for (int n = 16; n <= 31; n++) {
            click(game, game.getResources().getIdentifier("chk_tk_" + n, "id", game.getPackageName()));
        }
        assertFalse(((CheckBox) game.findViewById(R.id.chk_tk_31)).isChecked());
        click(game, R.id.btnAddGanadiario);
        cart = follow(game, GanadiarioCartActivity.class);
        // C(15,5) = 3003 bets; with 6 + 1 that is 3010 per draw, and times 2 draws it comes to
        // 6,020.00.
        assertEquals("6,020.00", text(cart, R.id.text_importe_a_pagar_number));
        double before = server.balance(1001);
        // The play count before buying marks where a new play would be stored.
        int plays = server.plays.size();
        click(cart, R.id.btnBuyBet);
        assertEquals("Saldo insuficiente", ShadowToast.getTextOfLatestToast());
        // The refused buy leaves the balance as it was.
        assertEquals(before, server.balance(1001), 0.001);
        click(cart, R.id.btn_gana_delete_jugada_c);
        cart = follow(cart, GanadiarioCartActivity.class);
        assertEquals("14.00", text(cart, R.id.text_importe_a_pagar_number));

        click(cart, R.id.btnBuyBet);
        GanadiarioGraciasActivity thanks = follow(cart, GanadiarioGraciasActivity.class);
        assertEquals(before - 14, server.balance(1001), 0.001);
        // The new play sits at the index counted before the refused buy, which added none.
        LotteryRestServer.Play play = server.plays.get(plays);
        assertEquals("ganadiario 1001 [5404, 5405]", play.game + " " + play.clientId + " " + play.draws);
        // Numbers are stored as strings per play, and B carries its add-on as true.
        assertEquals(JsonParser.parseString("{A: {ganadiario: ['1', '2', '3', '4', '5', '35']},"
                + " B: {ganadiario: ['10', '11', '12', '13', '14'], addon: ['true']}}"), play.bet);
        // The purchase clears the shared play A.
        assertNull(GanadiarioList.ganadiario_playA);

        // links and opens pair by index: each thanks button must start the class at the same
        // position.
        int[] links = { R.id.btn_mis_jugadas, R.id.btn_ganadiario, R.id.btn_tinka, R.id.btn_kabala, R.id.btn_ganagol };
        Class<?>[] opens = { MyPlayActivity.class, GanadiarioHomeActivity.class, TinkaHomeActivity.class,
                KabalaHomeActivity.class, GanagolHomeActivity.class };
        for (int i = 0; i < links.length; i++) {
            click(thanks, links[i]);
            assertEquals(opens[i].getName(), awaitStarted(thanks).getComponent().getClassName());
        }
        // This button opens an outside view intent instead of an app screen.
        click(thanks, R.id.btn_teapuesto);
        assertEquals(Intent.ACTION_VIEW, shadowOf(thanks).getNextStartedActivity().getAction());
    }

    @Test
    public void anEmptyDrawRowGoesBackToTheCartWithTheChoiceKept() {
        emptyDrawRowKeepsTheChoice(GanadiarioConsecutiveActivity.class, GanadiarioCartActivity.class,
                "getConsecutiveGanadiario", "consecutiveGanadiarioSelectedOption");
    }

    @Test
    public void showsTheResultsSixAPage() {
        GanadiarioHomeActivity home = ganadiarioHome();
        click(home, R.id.btn_results);
        GanadiarioResultActivity results = follow(home, GanadiarioResultActivity.class);
        // At six results a page with seven in all there are two pages; page one runs from 403 down
        // to 398.
        assertEquals("Mostrando 1 de 2", text(results, R.id.tv_pagination));
        assertEquals("403 6 11 20 28 35", text(results, R.id.tv_resultado_number_1) + " " + balls(results,
                R.id.tv_bola_1_1, R.id.tv_bola_1_2, R.id.tv_bola_1_3, R.id.tv_bola_1_4, R.id.tv_bola_1_5));
        assertEquals("398", text(results, R.id.tv_resultado_number_6));
        // There is no page before the first, so back starts no screen.
        click(results, R.id.btn_pagination_back);
        assertNull(shadowOf(results).getNextStartedActivity());

        click(results, R.id.btn_pagination_next);
        results = follow(results, GanadiarioResultActivity.class);
        assertEquals("Mostrando 2 de 2", text(results, R.id.tv_pagination));
        assertEquals("397 4 10 16 23 34", text(results, R.id.tv_resultado_number_1) + " " + balls(results,
                R.id.tv_bola_1_1, R.id.tv_bola_1_2, R.id.tv_bola_1_3, R.id.tv_bola_1_4, R.id.tv_bola_1_5));
        // Page two's second slot is hidden, so it holds one result, 397.
        assertEquals(View.GONE, results.findViewById(R.id.result_layout_2).getVisibility());
        // Next on the last page starts no screen.
        click(results, R.id.btn_pagination_next);
        assertNull(shadowOf(results).getNextStartedActivity());

        click(results, R.id.btn_pagination_back);
        results = follow(results, GanadiarioResultActivity.class);
        assertEquals("Mostrando 1 de 2", text(results, R.id.tv_pagination));
    }

    /**
     * Joins the texts with single spaces and no leading one, e.g. 6 11 20 28 35.
     */
    private static String balls(Activity activity, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(sb.length() == 0 ? "" : " ").append(text(activity, id));
        }
        return sb.toString();
    }

    /**
     * Clicks the boxes in the given order, as a user taps them.
     */
    private static void pick(Activity game, int... boxes) {
        for (int box : boxes) {
            click(game, box);
        }
    }
}
