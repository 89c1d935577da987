/*
 * Opens the Te Apuesto results from the home's button, using the helpers of
 * TeapuestoHomeActivityTest, and reads each team's score from the views around its name. It checks
 * draw 719's scores, then picks another date and checks draw 718's.
 */
package pe.com.dalvodex.loto.layer.activity.game.teapuesto;

import static org.junit.Assert.assertEquals;
import static pe.com.dalvodex.loto.layer.activity.game.teapuesto.TeapuestoHomeActivityTest.openHome;
import static pe.com.dalvodex.loto.layer.activity.game.teapuesto.TeapuestoHomeActivityTest.withText;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;

public class TeapuestoResultActivityTest extends AppTest {

    /** The score shown above a team's name. */
    private static String score(Activity activity, String team) {
        // Finds the first TextView starting with the team name and takes its parent's first child
        // as the score, so it depends on that layout order.
        return ((TextView) ((ViewGroup) withText(activity, team).getParent()).getChildAt(0)).getText().toString();
    }

    @Test
    public void resultsByDateShowTheScores() {
        TeapuestoHomeActivity home = openHome();
        click(home, R.id.btn_resultsTeapuesto);
        TeapuestoResultActivity results = follow(home, TeapuestoResultActivity.class);
        assertEquals("719", text(results, R.id.tv_drawId));
        assertEquals(List.of("2", "1", "1", "1"), List.of(score(results, "Peru"), score(results, "Chile"),
                score(results, "Argentina"), score(results, "Brasil")));

        // another date's results
        withText(results, "PROG. 718").performClick();
        results = follow(results, TeapuestoResultActivity.class);
        assertEquals("718", text(results, R.id.tv_drawId));
        assertEquals(List.of("0", "3"), List.of(score(results, "Bolivia"), score(results, "Uruguay")));
    }
}
