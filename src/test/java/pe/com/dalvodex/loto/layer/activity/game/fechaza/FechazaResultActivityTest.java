/*
 * Opens the Fechaza draw dates from Home's games menu and rebuilds the screen as on rotation to
 * check that the dates survive. It then opens the second date's draws.
 */
package pe.com.dalvodex.loto.layer.activity.game.fechaza;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;

public class FechazaResultActivityTest extends AppTest {

    @Test
    public void theDrawDatesAndADatesDrawsWithTheirCloseTimes() {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.button_menu_home_juegos);
        click(home, R.id.sub_fechaza);
        // Building the screen from the intent Home started gives a controller that recreate can
        // act on.
        ActivityController<FechazaResultActivity> screen =
                Robolectric.buildActivity(FechazaResultActivity.class, awaitStarted(home)).setup();
        assertEquals(2, screen.get().getListView().getCount());
        FechazaResultActivity dates = screen.recreate().get(); // as on rotation: the dates stay
        ListView list = dates.getListView();
        assertEquals(2, list.getCount());
        // The adapter builds row 1's view so the click lands on the second date.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        FechazaResultFilterActivity draws = follow(dates, FechazaResultFilterActivity.class);
        // The draws screen's title names the chosen date.
        assertEquals("Resultados del " + list.getItemAtPosition(1), draws.getTitle().toString());
        ListView rows = draws.getListView();
        assertEquals(2, rows.getCount());
        // Each row shows a draw id and its close time, then a second line.
        assertEquals("3301 - 13:00\n14 de Marzo - 1976", rows.getItemAtPosition(0));
        assertEquals("3302 - 19:00\n02 de Octubre - 1988", rows.getItemAtPosition(1));
    }
}
