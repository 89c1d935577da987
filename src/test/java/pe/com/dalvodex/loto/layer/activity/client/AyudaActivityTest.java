/*
 * Opens Help from Home without logging in. Each of the five toggles must show its text, equal to
 * its string resource rendered from HTML. Clicking an open toggle again must hide its text, and
 * Contact must open ContactActivity.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import static org.junit.Assert.assertEquals;

import android.text.Html;
import android.view.View;

import org.junit.Test;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;

public class AyudaActivityTest extends AppTest {

    @Test
    public void helpShowsItsFiveTextsAndOpensContact() {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.button_menu_home_ayuda);
        AyudaActivity help = follow(home, AyudaActivity.class);
        int[] toggles = { R.id.btn_toggle_1, R.id.btn_toggle_2, R.id.btn_toggle_3, R.id.btn_toggle_4, R.id.btn_toggle_5 };
        int[] texts = { R.id.tv_content_1, R.id.tv_content_2, R.id.tv_content_3, R.id.tv_content_4, R.id.tv_content_5 };
        int[] strings = { R.string.ayuda1, R.string.ayuda2, R.string.ayuda3, R.string.ayuda4, R.string.ayuda5 };
        for (int i = 0; i < 5; i++) {
            click(help, toggles[i]);
            assertEquals(View.VISIBLE, help.findViewById(texts[i]).getVisibility());
            // Html.fromHtml drops the markup, so the comparison is with the plain text the
            // TextView displays.
            assertEquals(Html.fromHtml(help.getString(strings[i])).toString(), text(help, texts[i]));
        }
        click(help, R.id.btn_toggle_2);
        // Collapsing sets the view to GONE, not INVISIBLE.
        assertEquals(View.GONE, help.findViewById(R.id.tv_content_2).getVisibility());
        click(help, R.id.btn_contact);
        follow(help, ContactActivity.class);
    }
}
