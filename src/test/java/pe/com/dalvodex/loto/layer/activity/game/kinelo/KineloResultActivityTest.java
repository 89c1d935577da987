/*
 * Opens the Kinelo results from Home's games menu, checks that there are two draw dates, and
 * clicks the first to open KineloResultFilterActivity. The draws screen is titled with the chosen
 * date and lists that date's draws as plain text rows.
 */
package pe.com.dalvodex.loto.layer.activity.game.kinelo;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;

public class KineloResultActivityTest extends AppTest {

    @Test
    public void theDrawDatesAndADatesDraws() {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.button_menu_home_juegos);
        click(home, R.id.sub_kinelo);
        KineloResultActivity dates = follow(home, KineloResultActivity.class);
        ListView list = dates.getListView();
        assertEquals(2, list.getCount());
        // The click is given the view the adapter builds for position 0, with position and id both
        // 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        KineloResultFilterActivity draws = follow(dates, KineloResultFilterActivity.class);
        assertEquals("Resultados del " + list.getItemAtPosition(0), draws.getTitle().toString());
        ListView rows = draws.getListView();
        assertEquals(2, rows.getCount());
        // Each row is the draw number and time, then on a second line the twenty drawn numbers.
        assertEquals("88301 - 10:00\n3 6 10 15 19 23 28 32 37 41 45 49 53 57 61 65 69 73 77 78", rows.getItemAtPosition(0));
    }
}
