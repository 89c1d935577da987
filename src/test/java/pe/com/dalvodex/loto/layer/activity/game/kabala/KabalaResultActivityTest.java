/*
 * Opens the Kabala home through KabalaHomeActivityTest's helper and pages through
 * KabalaResultActivity, where each page is a new activity started by the next or back button. The
 * test also checks that those buttons start nothing past the first and last pages.
 */
package pe.com.dalvodex.loto.layer.activity.game.kabala;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;

/** The Kabala results from its home's button, with the Chau Chamba numbers, six draws a page. */
public class KabalaResultActivityTest extends AppTest {

    @Test
    public void showsTheResultsWithChauChambaPageByPage() {
        KabalaHomeActivity home = KabalaHomeActivityTest.openKabalaHome();
        click(home, R.id.btnResult);
        KabalaResultActivity first = follow(home, KabalaResultActivity.class);
        // newest first: draw 799, then 798 ... eight drawn in all
        assertEquals("Mostrando 1 de 2", text(first, R.id.tv_pagination));
        // The first page holds six draws, 799 down to 794, each with its six numbers and a Chau
        // Chamba number.
        assertEquals("799", text(first, R.id.tv_sorteo_number_1));
        assertEquals("2", text(first, R.id.tv_bola_1_1));
        assertEquals("37", text(first, R.id.tv_bola_1_6));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_bola_cc_1).getVisibility());
        assertEquals("5", text(first, R.id.tv_bola_cc_1_1));
        assertEquals("794", text(first, R.id.tv_sorteo_number_6));

        click(first, R.id.btn_pagination_back);
        // Back on the first page starts no activity.
        assertEquals(null, shadowOf(first).getNextStartedActivity());
        click(first, R.id.btn_pagination_next);
        KabalaResultActivity second = follow(first, KabalaResultActivity.class);
        assertEquals("Mostrando 2 de 2", text(second, R.id.tv_pagination));
        assertEquals("793", text(second, R.id.tv_sorteo_number_1));
        assertEquals("3", text(second, R.id.tv_bola_cc_2_1));
        // Eight draws at six a page leave two on page 2, so the third result block is hidden.
        assertEquals(View.GONE, second.findViewById(R.id.result_layout_3).getVisibility());
        click(second, R.id.btn_pagination_next);
        // Next on the last page starts no activity either.
        assertEquals(null, shadowOf(second).getNextStartedActivity());
        click(second, R.id.btn_pagination_back);
        // Back from page 2 starts a new results activity showing page 1.
        assertEquals("Mostrando 1 de 2", text(follow(second, KabalaResultActivity.class), R.id.tv_pagination));
    }
}
