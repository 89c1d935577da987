/*
 * Bets on Ganagol from Home and reads its results, against the stub server. The betting test fills
 * all fourteen matches, checks the game's own refusal while match 14 has no pick, pays after
 * logging in from the cart and follows two thanks links. The results test opens the latest closed
 * program and steps to the one before it. check sets a box directly, and ganagolHome opens a fresh
 * Home on each call.
 */
package pe.com.dalvodex.loto.layer.activity.game.ganagol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.MyPlayActivity;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;
import stubs.rest.LotteryRestServer;

public class GanagolHomeActivityTest extends AppTest {

    /** Home's Ganagol button: the next draw's home. */
    private static GanagolHomeActivity ganagolHome() {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.sub_ganagol);
        return follow(home, GanagolHomeActivity.class);
    }

    /**
     * Sets the box checked instead of toggling it with a click, so a box already checked stays
     * checked.
     */
    private static void check(Activity bet, int id) {
        ((CheckBox) bet.findViewById(id)).setChecked(true);
    }

    @Test
    public void betPayLoggingInFromTheCartAndFollowTheThanksLinks() {
        GanagolHomeActivity home = ganagolHome();
        // The next program is 412, drawn at 3:30 pm, with its matching time image.
        assertEquals("PROG 412", text(home, R.id.tv_prog_id));
        assertTrue(text(home, R.id.tv_fecha_sorteo), text(home, R.id.tv_fecha_sorteo).endsWith(" 3:30 pm"));
        assertEquals(R.drawable.time_330, shadowOf(((ImageView) home.findViewById(R.id.img_time)).getDrawable()).getCreatedFromResId());

        click(home, R.id.btn_buyGanagol);
        GanagolBetActivity bet = follow(home, GanagolBetActivity.class);
        assertEquals("Liverpool", text(bet, R.id.tv_local_team_1));
        assertEquals("Everton", text(bet, R.id.tv_visitor_team_1));
        assertEquals("Final", text(bet, R.id.tv_tipo_partida_14));
        assertEquals(R.drawable.bandera_liverpool, shadowOf(((ImageView) bet.findViewById(R.id.img_local_bandera_1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.bandera_everton, shadowOf(((ImageView) bet.findViewById(R.id.img_visitor_bandera_1)).getDrawable()).getCreatedFromResId());
        // Local wins on matches 1 to 13 leave match 14 without a pick.
        int[] local = { R.id.ck_L_1, R.id.ck_L_2, R.id.ck_L_3, R.id.ck_L_4, R.id.ck_L_5, R.id.ck_L_6, R.id.ck_L_7,
                R.id.ck_L_8, R.id.ck_L_9, R.id.ck_L_10, R.id.ck_L_11, R.id.ck_L_12, R.id.ck_L_13 };
        for (int id : local) {
            check(bet, id);
        }
        click(bet, R.id.btn_comprar);   // match 14 still open: the game's own check
        assertTrue(awaitToast().startsWith("Debes elegir al menos una opci"));
        check(bet, R.id.ck_E_1);        // a double on match 1: two combinations
        check(bet, R.id.ck_V_14);
        ((CheckBox) bet.findViewById(R.id.ck_V_14)).setChecked(false); // match 14's only pick undone
        ShadowToast.reset();
        click(bet, R.id.btn_comprar);
        assertTrue(awaitToast().startsWith("Debes elegir al menos una opci"));
        // Now every match has a pick, so the bet is accepted.
        check(bet, R.id.ck_V_14);
        click(bet, R.id.btn_comprar);
        GanagolCartActivity cart = follow(bet, GanagolCartActivity.class);
        assertEquals("LE", text(cart, R.id.tv_A_1));
        assertEquals("V", text(cart, R.id.tv_A_14));
        // The cart lists match 1 as LE; its two combinations at 2.00 each cost 4.00.
        assertEquals("2", text(cart, R.id.tv_nb_apuesta));
        assertEquals("4.00", text(cart, R.id.tv_precio_total));

        click(cart, R.id.btn_comprar);  // logged out: login, then back to the cart
        cart = logInFromCart(cart);
        // Balance and play count are read after login, just before paying.
        double before = server.balance(1001);
        int plays = server.plays.size();
        click(cart, R.id.btn_comprar);
        GanagolGraciasActivity thanks = follow(cart, GanagolGraciasActivity.class);
        assertEquals(before - 4.0, server.balance(1001), 0.001);
        LotteryRestServer.Play play = server.plays.get(plays);
        assertEquals(1001, play.clientId);
        // Match 1's picks sit under id_0 in section a, so stored match keys count from 0.
        assertEquals("[\"L\",\"E\"]", play.bet.getAsJsonObject("a").get("id_0").toString());

        click(thanks, R.id.btn_mis_jugadas);
        // The thanks screen links to the client's plays and to Ganagol's home, which shows the
        // same program.
        assertNotNull(follow(thanks, MyPlayActivity.class));
        click(thanks, R.id.btn_ganagol);
        assertEquals("PROG 412", text(follow(thanks, GanagolHomeActivity.class), R.id.tv_prog_id));
    }

    @Test
    public void resultsOfAChosenDrawMatchByMatch() {
        GanagolHomeActivity home = ganagolHome();
        click(home, R.id.btn_resultGanagol);
        // Results open on program 411, the one before the next draw, 412.
        GanagolResultFilterActivity results = follow(home, GanagolResultFilterActivity.class);
        assertEquals("411", text(results, R.id.tv_programa_id));
        // Chelsea's 2-1 home win is shown as L.
        assertEquals("Chelsea 2 1 Liverpool L", text(results, R.id.tv_local_team_1) + " " + text(results, R.id.tv_local_score_1)
                + " " + text(results, R.id.tv_visitor_score_1) + " " + text(results, R.id.tv_visitor_team_1) + " " + text(results, R.id.tv_resultado_1));

        // The button to program 410 steps back to an older program.
        assertTrue(text(results, R.id.btn_next_resultados_1).startsWith("PROG. 410 - "));
        click(results, R.id.btn_next_resultados_1);
        results = follow(results, GanagolResultFilterActivity.class);
        assertEquals("410", text(results, R.id.tv_programa_id));
        // A 1-1 draw is shown as E.
        assertEquals("Arsenal 1 1 Chelsea E", text(results, R.id.tv_local_team_1) + " " + text(results, R.id.tv_local_score_1)
                + " " + text(results, R.id.tv_visitor_score_1) + " " + text(results, R.id.tv_visitor_team_1) + " " + text(results, R.id.tv_resultado_1));
        // Match 14 shows its championship and the Final round.
        assertEquals("Premier Escocia Final", text(results, R.id.tv_campeonado_14) + " " + text(results, R.id.tv_tipo_partida_14));
    }
}
