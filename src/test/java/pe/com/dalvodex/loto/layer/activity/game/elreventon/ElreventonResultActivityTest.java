/*
 * Opens the elreventon results from Home's games menu and checks that the list has two draws and
 * the fixed text of the first.
 */
package pe.com.dalvodex.loto.layer.activity.game.elreventon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;

public class ElreventonResultActivityTest extends AppTest {

    @Test
    public void theResults() {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.button_menu_home_juegos);
        click(home, R.id.sub_elreventon);
        ListView list = follow(home, ElreventonResultActivity.class).getListView();
        assertEquals(2, list.getCount());
        String row = (String) list.getItemAtPosition(0);
        // Only the start and end of the row are fixed; the part after the draw number is not
        // checked, and passing row as the message shows it on failure.
        assertTrue(row, row.startsWith("sorteo: 5121 "));
        assertTrue(row, row.endsWith("\n4 ruedas: 7 2 9 4\nkeno: 2 9 13 25 28 33 44 48\nBillemas: 402917\nzodiaco & astros: Tauro - Luna"));
    }
}
