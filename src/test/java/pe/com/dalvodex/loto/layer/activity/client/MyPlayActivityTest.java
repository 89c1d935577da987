/*
 * Compares the plays screen with client 1001's plays on the stub server, newest first, and checks
 * the top row's detail screen.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pe.com.dalvodex.loto.utils.DalvodexUtils.dateFormatFull;
import static pe.com.dalvodex.loto.utils.DalvodexUtils.formatCurrency;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import pe.com.dalvodex.R;
import stubs.rest.LotteryRestServer.Play;

public class MyPlayActivityTest extends AccountScreens {

    @Test
    public void listsThePlaysNewestFirstAndShowsARowsDetail() {
        List<Play> mine = new ArrayList<Play>();
        // Adding each match at the front reverses server order, so the last play in server.plays
        // comes first.
        for (Play p : server.plays) {
            if (p.clientId == 1001) {
                mine.add(0, p);
            }
        }
        MyPlayActivity plays = fromAccountMenu(R.id.sub_jugadas, MyPlayActivity.class);
        // At most six rows are shown.
        assertEquals(Math.min(6, mine.size()), ((ViewGroup) plays.findViewById(R.id.mainTableLayout)).getChildCount());
        Play newest = mine.get(0);
        ViewGroup row = row(plays, 0);
        // Spaces and case are ignored, so a row reading GANA DIARIO would match Gana Diario.
        assertTrue(line(row, 0).replace(" ", "").equalsIgnoreCase(server.games.get(newest.game).name.replace(" ", "")));
        assertEquals(dateFormatFull(newest.date), line(row, 1));

        tap(row);
        MyPlayDetailsActivity detail = follow(plays, MyPlayDetailsActivity.class);
        assertEquals(line(row, 0), text(detail, R.id.tv_juego));
        // Draw ids are shown modulo 5000: draws 5404 to 5405 read del 404 al 405.
        assertEquals("del " + newest.draws.get(0) % 5000 + " al " + newest.draws.get(newest.draws.size() - 1) % 5000,
                text(detail, R.id.tv_sorteo));
        assertEquals(formatCurrency(newest.amount), text(detail, R.id.tv_precio));
    }
}
