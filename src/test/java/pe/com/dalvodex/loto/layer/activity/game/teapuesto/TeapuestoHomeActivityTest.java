package pe.com.dalvodex.loto.layer.activity.game.teapuesto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.MyPlayActivity;
import pe.com.dalvodex.loto.layer.activity.game.tinka.TinkaHomeActivity;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoResultBoImpl;
import pe.com.dalvodex.loto.layer.model.bean.Event;
import pe.com.dalvodex.loto.utils.MyAsyncTask;
import stubs.rest.LotteryRestServer;

public class TeapuestoHomeActivityTest extends AppTest {

    /** Opens the Te Apuesto home as BookClaimActivity does: MyAsyncTask code 10 from an activity. */
    static TeapuestoHomeActivity openHome() {
        HomeActivity host = open(HomeActivity.class, null);
        Intent intent = new Intent(host, TeapuestoHomeActivity.class);
        intent.putExtra("value", false);
        MyAsyncTask task = new MyAsyncTask(host, intent);
        task.setTeapuestoBetBo(new TeapuestoBetBoImpl());
        task.setTeapuestoResultBo(new TeapuestoResultBoImpl());
        task.execute(10);
        return follow(host, TeapuestoHomeActivity.class);
    }

    /** The views under root that pass the test, in layout order. */
    static List<View> find(View root, Predicate<View> test) {
        List<View> found = new ArrayList<View>();
        if (test.test(root)) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) root).getChildAt(i), test));
        }
        return found;
    }

    static View withText(Activity activity, String prefix) {
        return find(activity.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)).get(0);
    }

    static View eventRow(Activity activity, int eventId) {
        return find(activity.getWindow().getDecorView(),
                v -> v.getTag() instanceof Event && ((Event) v.getTag()).getEventId() == eventId).get(0);
    }

    static List<Integer> flags(View row) {
        List<Integer> ids = new ArrayList<Integer>();
        for (View v : find(row, v -> v instanceof ImageView)) {
            ids.add(shadowOf(v.getBackground() != null ? v.getBackground() : ((ImageView) v).getDrawable()).getCreatedFromResId());
        }
        return ids;
    }

    @Test
    public void betOnADaysGamesCombinedAndMultipliedBuysAfterLoggingInFromTheCart() {
        TeapuestoHomeActivity home = openHome();
        View row = eventRow(home, 303);
        assertEquals(List.of(R.drawable.bandera_colombia, R.drawable.bandera_ecuador), flags(row));

        // a day's games
        withText(home, "PROG. 720").performClick();
        TeapuestoBetFiltergamesActivity games = follow(home, TeapuestoBetFiltergamesActivity.class);
        assertEquals("720", text(games, R.id.tv_drawId));
        assertEquals(List.of(R.drawable.bandera_uruguay, R.drawable.bandera_paraguay), flags(eventRow(games, 304)));

        // one option an event; the add button puts it in the cart
        eventRow(games, 304).performClick();
        TeapuestoShoppingAddActivity add = follow(games, TeapuestoShoppingAddActivity.class);
        click(add, R.id.btn_L);
        click(add, R.id.btn_V);
        assertEquals("Solo puedes eligir una opcion", ShadowToast.getTextOfLatestToast());
        click(add, R.id.btn_agregarApuesta_floating);
        follow(add, TeapuestoCartActivity.class);
        row.performClick();
        add = follow(home, TeapuestoShoppingAddActivity.class);
        click(add, R.id.btn_LE);
        click(add, R.id.btn_agregarApuesta_floating);
        TeapuestoCartActivity cart = follow(add, TeapuestoCartActivity.class);

        // multipliers 1 and 2 (three at most), combined by two
        click(cart, R.id.btn_multiplicar);
        TeapuestoMultiplicadorActivity multiply = follow(cart, TeapuestoMultiplicadorActivity.class);
        for (int box : new int[] { R.id.ck_box_1, R.id.ck_box_2, R.id.ck_box_3, R.id.ck_box_4, R.id.ck_box_3 }) {
            click(multiply, box);
        }
        assertEquals("3 opciones como máximo", ShadowToast.getTextOfLatestToast());
        click(multiply, R.id.btn_aceptar);
        cart = follow(multiply, TeapuestoCartActivity.class);
        assertEquals("[1, 2] - 2", text(cart, R.id.tv_multiplica));
        click(cart, R.id.btn_combinar);
        TeapuestoCombinadaActivity combine = follow(cart, TeapuestoCombinadaActivity.class);
        click(combine, R.id.ck_box_2);
        click(combine, R.id.btn_aceptar);
        cart = follow(combine, TeapuestoCartActivity.class);
        assertEquals("[2]", text(cart, R.id.tv_combinadas));
        assertEquals("1", text(cart, R.id.tv_totalPartidos));
        assertEquals("4.8", text(cart, R.id.tv_montoMaximoAGanar)); // 2.0 x 1.2 x 2
        assertEquals("S/. 2.00", text(cart, R.id.tv_importeAPagar));

        // login from the cart comes back to it; buying debits the balance and records the play
        click(cart, R.id.btnTeapuestoBuyPet);
        cart = logInFromCart(cart);
        assertEquals("S/. 2.00", text(cart, R.id.tv_importeAPagar));
        double before = server.balance(1001);
        click(cart, R.id.btnTeapuestoBuyPet);
        TeapuestoGraciasActivity thanks = follow(cart, TeapuestoGraciasActivity.class);
        assertEquals(before - 2, server.balance(1001), 0.001);
        LotteryRestServer.Play play = server.plays.get(server.plays.size() - 1);
        assertEquals("teapuesto", play.game);
        assertEquals(2, play.bet.size());

        // the thanks screen's links
        click(thanks, R.id.btn_teapuesto);
        assertEquals(Intent.ACTION_VIEW, shadowOf(thanks).getNextStartedActivity().getAction());
        click(thanks, R.id.btn_mis_jugadas);
        follow(thanks, MyPlayActivity.class);
        click(thanks, R.id.btn_tinka);
        follow(thanks, TinkaHomeActivity.class);
    }
}
