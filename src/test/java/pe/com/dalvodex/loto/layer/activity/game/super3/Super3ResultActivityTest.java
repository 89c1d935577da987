/*
 * Opens the Super3 results list from Home's games menu and checks that it has three rows, the
 * first beginning with "sorteo " and ending with its three drawn numbers.
 */
package pe.com.dalvodex.loto.layer.activity.game.super3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;

public class Super3ResultActivityTest extends AppTest {

    @Test
    public void theResults() {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.button_menu_home_juegos);
        click(home, R.id.sub_super3);
        ListView list = follow(home, Super3ResultActivity.class).getListView();
        assertEquals(3, list.getCount());
        String row = (String) list.getItemAtPosition(0);
        // The row text is passed as the assertion message, so a failure shows the whole row.
        assertTrue(row, row.startsWith("sorteo "));
        assertTrue(row, row.endsWith("\nSuper3: 2 2 8\n"));
    }
}
