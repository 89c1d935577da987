/*
 * Tests the Te Apuesto screens: openHome starts the home the way MyAsyncTask code 10 does, and the
 * purchase test then moves through event choice, cart, multipliers, combinations, Login and the
 * thanks screen. find walks a view tree depth-first, testing each view before its children.
 * withText, eventRow and flags build on find to locate a view by text prefix, a row by the eventId
 * of its Event tag, and a row's flag drawables by resource id. Other tests check the minimum
 * needed to combine, the combination count for thirteen matches, and that the multiplier screen
 * stays consistent across recreation.
 */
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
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
import pe.com.dalvodex.loto.utils.VariableSession;
import stubs.rest.LotteryRestServer;

public class TeapuestoHomeActivityTest extends AppTest {

    /** Opens the Te Apuesto home as BookClaimActivity does: MyAsyncTask code 10 from an activity. */
    static TeapuestoHomeActivity openHome() {
        HomeActivity host = open(HomeActivity.class, null);
        Intent intent = new Intent(host, TeapuestoHomeActivity.class);
        intent.putExtra("value", false);
        MyAsyncTask task = new MyAsyncTask(host, intent);
        // The task is given both BO implementations before it runs, as the home's load needs them.
        task.setTeapuestoBetBo(new TeapuestoBetBoImpl());
        task.setTeapuestoResultBo(new TeapuestoResultBoImpl());
        task.execute(10);
        return follow(host, TeapuestoHomeActivity.class);
    }

    /** The views under root that pass the test, in layout order. */
    static List<View> find(View root, Predicate<View> test) {
        List<View> found = new ArrayList<View>();
        // The root is tested before its children, which keeps the results in layout order.
        if (test.test(root)) {
            found.add(root);
        }
        // The instanceof check in the loop condition stops leaf views from being cast to
        // ViewGroup.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) root).getChildAt(i), test));
        }
        return found;
    }

    static View withText(Activity activity, String prefix) {
        // get(0) takes the first match in layout order and throws IndexOutOfBoundsException when
        // nothing matches.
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
            // A view's background is used when it has one, otherwise the ImageView's drawable, and
            // the shadow gives the resource id it was created from.
            ids.add(shadowOf(v.getBackground() != null ? v.getBackground() : ((ImageView) v).getDrawable()).getCreatedFromResId());
        }
        return ids;
    }

    @Test
    public void betOnADaysGamesCombinedAndMultipliedBuysAfterLoggingInFromTheCart() {
        TeapuestoHomeActivity home = openHome();
        View row = eventRow(home, 303);
        // Event 303's row shows both teams' flags, in layout order.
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
        // A second option on the same event is refused with this toast, leaving only L chosen.
        assertEquals("Solo puedes eligir una opcion", ShadowToast.getTextOfLatestToast());
        click(add, R.id.btn_agregarApuesta_floating);
        follow(add, TeapuestoCartActivity.class);
        // row still belongs to the home's view tree, so clicking it opens the add screen from
        // home.
        row.performClick();
        add = follow(home, TeapuestoShoppingAddActivity.class);
        click(add, R.id.btn_LE);
        click(add, R.id.btn_agregarApuesta_floating);
        TeapuestoCartActivity cart = follow(add, TeapuestoCartActivity.class);

        // multipliers 1 and 2 (three at most), combined by two
        click(cart, R.id.btn_multiplicar);
        TeapuestoMultiplicadorActivity multiply = follow(cart, TeapuestoMultiplicadorActivity.class);
        // Boxes 1, 2 and 3 are checked, box 4 is refused because three is the most allowed, and
        // the second click on 3 unchecks it, leaving 1 and 2.
        for (int box : new int[] { R.id.ck_box_1, R.id.ck_box_2, R.id.ck_box_3, R.id.ck_box_4, R.id.ck_box_3 }) {
            click(multiply, box);
        }
        assertEquals("3 opciones como máximo", ShadowToast.getTextOfLatestToast());
        click(multiply, R.id.btn_aceptar);
        cart = follow(multiply, TeapuestoCartActivity.class);
        // The multipliers chosen, [1, 2], and their product, 1 x 2 = 2.
        assertEquals("[1, 2] - 2", text(cart, R.id.tv_multiplica));
        click(cart, R.id.btn_combinar);
        TeapuestoCombinadaActivity combine = follow(cart, TeapuestoCombinadaActivity.class);
        click(combine, R.id.ck_box_2);
        click(combine, R.id.btn_aceptar);
        cart = follow(combine, TeapuestoCartActivity.class);
        assertEquals("[2]", text(cart, R.id.tv_combinadas));
        // Two matches combined by two make C(2,2) = 1 combination.
        assertEquals("1", text(cart, R.id.tv_totalPartidos));
        assertEquals("4.8", text(cart, R.id.tv_montoMaximoAGanar)); // 2.0 x 1.2 x 2
        // One combination times the multiplier product of 2 gives S/. 2.00.
        assertEquals("S/. 2.00", text(cart, R.id.tv_importeAPagar));

        // login from the cart comes back to it; buying debits the balance and records the play
        click(cart, R.id.btnTeapuestoBuyPet);
        cart = logInFromCart(cart);
        // Login keeps the cart's contents and total.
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
        // The Te Apuesto button starts an ACTION_VIEW intent rather than one of the app's screens.
        assertEquals(Intent.ACTION_VIEW, shadowOf(thanks).getNextStartedActivity().getAction());
        click(thanks, R.id.btn_mis_jugadas);
        follow(thanks, MyPlayActivity.class);
        click(thanks, R.id.btn_tinka);
        follow(thanks, TinkaHomeActivity.class);
    }

    /** Puts the event of the home's list in the cart with the L option, as a user does. */
    static TeapuestoCartActivity addToCart(Activity list, int eventId) {
        // Always picks the L option, so the caller only chooses the event.
        eventRow(list, eventId).performClick();
        TeapuestoShoppingAddActivity add = follow(list, TeapuestoShoppingAddActivity.class);
        click(add, R.id.btn_L);
        click(add, R.id.btn_agregarApuesta_floating);
        return follow(add, TeapuestoCartActivity.class);
    }

    @Test
    public void combiningWaitsForTheLargestMinimumInTheCart() {
        Event e303 = null;
        for (LotteryRestServer.DrawData d : server.games.get("teapuesto").draws) {
            for (Event e : d.events) {
                // Keeps the last event with id 303 across every draw; if none is found, e303 stays
                // null and setMinimum throws.
                e303 = e.getEventId() == 303 ? e : e303;
            }
        }
        // Raising 303's minimum to 3 is undone in the finally block so other tests see 1 again.
        e303.setMinimum(3);
        try {
            TeapuestoHomeActivity home = openHome();
            addToCart(home, 303);
            withText(home, "PROG. 720").performClick();
            TeapuestoCartActivity cart = addToCart(follow(home, TeapuestoBetFiltergamesActivity.class), 304);
            click(cart, R.id.btn_combinar); // 304 allows two, 303 three
            // The message asks for the largest minimum in the cart: 3, from event 303.
            assertEquals("Para combinar debes primero selecionar 3 partidos", ShadowToast.getTextOfLatestToast());
        } finally {
            e303.setMinimum(1);
        }
    }

    @Test
    public void thirteenMatchesCombinedByTwoMakeC13of2() {
        addToCart(openHome(), 303);
        @SuppressWarnings("unchecked")
        Map<String, Object> played = (Map<String, Object>) VariableSession.VARIABLES.get("shopping-session-Teapuesto");
        Object first = played.values().iterator().next();
        for (int i = 1; i <= 12; i++) { // twelve more matches like it
            // Each copy is a new HashMap of the first match, under keys m1 to m12, making thirteen
            // matches.
            played.put("m" + i, new HashMap<Object, Object>((Map<?, ?>) first));
        }
        // Combining by two: C(13,2) = 13 x 12 / 2 = 78.
        VariableSession.VARIABLES.put("listCombined", new ArrayList<String>(List.of("2")));
        // The cart is opened directly so it reads the session state prepared above.
        TeapuestoCartActivity cart = open(TeapuestoCartActivity.class, null);
        assertEquals("78", text(cart, R.id.tv_totalPartidos));
        // 78 combinations at S/. 1.00 each.
        assertEquals("S/. 78.00", text(cart, R.id.tv_importeAPagar));
    }

    @Test
    public void aRecreatedMultiplierScreenKeepsBoxesListAndProductTogether() {
        ActivityController<TeapuestoMultiplicadorActivity> screen =
                Robolectric.buildActivity(TeapuestoMultiplicadorActivity.class).setup();
        click(screen.get(), R.id.ck_box_2);
        screen.recreate(); // as on rotation, before accepting
        // Whatever recreation keeps, the boxes, the list and the product have to agree afterwards.
        click(screen.get(), R.id.ck_box_2);
        click(screen.get(), R.id.ck_box_3);
        click(screen.get(), R.id.btn_aceptar);
        assertEquals(List.of("2", "3"), VariableSession.VARIABLES.get("listMultiplier"));
        // The session ends up with boxes 2 and 3 and their product, 2 x 3 = 6.
        assertEquals(6, VariableSession.VARIABLES.get("multiply"));
    }
}
