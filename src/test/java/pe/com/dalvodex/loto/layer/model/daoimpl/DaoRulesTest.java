/*
 * Tests of the data layer's own rules applied to the REST server's replies: how draw numbers are
 * shifted, how reset replies become codes, and how programme dates keep their hour. The last test
 * edits a programme in server.games and puts it back in finally, so later requests see it
 * unchanged.
 */
package pe.com.dalvodex.loto.layer.model.daoimpl;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.junit.Test;
import org.springframework.http.HttpMethod;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.loto.layer.controller.game.ganadiario.boimpl.GanadiarioBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl.TeapuestoBetBoImpl;
import pe.com.dalvodex.loto.layer.controller.game.tinka.TinkaBetBo;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.layer.model.bean.Event;
import stubs.rest.LotteryRestServer;

/** The DAOs' own rules, on the stand-in's replies. */
public class DaoRulesTest extends AppTest {

    @Test
    public void drawIdsAbove5000AreShiftedDown() throws Exception {
        // This game's draw ids are above 5000, and its drwId drops 5000, so 5123 becomes 123; the
        // ids of the other game are left as they are.
        Draw ganadiario = new GanadiarioBetBoImpl().getDraw();
        assertEquals(ganadiario.getDrawPk().getDrawId() - 5000, ganadiario.getDrwId().intValue());
        Draw tinka = new TinkaBetBo().getLastDraw();
        assertEquals(tinka.getDrawPk().getDrawId(), tinka.getDrwId());
    }

    @Test
    public void resetRepliesParseToTheirCodes() throws Exception {
        ClientDaoImpl dao = new ClientDaoImpl();
        HashMap<String, String> unknown = new HashMap<String, String>();
        unknown.put("mail", "nobody@example.com");
        // For an unknown mail the server answers -1, and that value comes through unchanged.
        assertEquals(-1, dao.getResetCode("http://rest.lottery.example/segurity/getResetCode/{mail}/",
                unknown, HttpMethod.GET).intValue());
        // A reply that is not a number: the version, a quoted "1.3.7".
        assertEquals(-2, dao.getResetCode("http://rest.lottery.example/segurity/version", null,
                HttpMethod.POST).intValue());
        // resetPassword turns the same non-number reply into -1, where getResetCode gave -2.
        assertEquals(-1, dao.resetPassword("http://rest.lottery.example/segurity/version", null,
                HttpMethod.POST).intValue());
    }

    @Test
    public void programmeDatesKeepTheirAfternoonHour() throws Exception {
        // The first programme of this game by date, since the server keeps each game's draws
        // sorted by date.
        LotteryRestServer.DrawData programme = server.games.get("teapuesto").draws.get(0);
        Date noon = programme.date;
        Calendar three = Calendar.getInstance();
        three.setTime(noon);
        // The server writes dates with a 12-hour pattern and an AM/PM marker, so 15:00 goes out as
        // 03 with PM, and the parser has to use the marker to get 15 back.
        three.set(Calendar.HOUR_OF_DAY, 15); // "... 03:00:00 PM" on the wire
        programme.date = three.getTime();
        try {
            int found = 0;
            for (Event e : new TeapuestoBetBoImpl().showMenuHeader()) {
                // Only the entries of this programme are checked, and exactly one of them must be
                // present.
                if (e.getEventpk().getDraw() == programme.id) {
                    Calendar parsed = Calendar.getInstance();
                    parsed.setTime(e.getDatePrincipal());
                    assertEquals(15, parsed.get(Calendar.HOUR_OF_DAY));
                    found++;
                }
            }
            assertEquals(1, found);
        } finally {
            // Restores the programme's date for later requests.
            programme.date = noon;
        }
    }
}
