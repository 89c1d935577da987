/*
 * Opens the current-account screen from the account menu and compares its table with client 1001's
 * movements on the stub server. The first test shows a row's detail; the second shows that a
 * movement without a description is dropped, editing the server's shared list and restoring it in
 * finally.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import static org.junit.Assert.assertEquals;
import static pe.com.dalvodex.loto.utils.DalvodexUtils.dateFormatFull;
import static pe.com.dalvodex.loto.utils.DalvodexUtils.formatCurrency;

import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;

import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.model.bean.ClientBalance;

public class MyCurrentAccountActivityTest extends AccountScreens {

    @Test
    public void listsTheMovementsAndShowsARowsDetail() {
        MyCurrentAccountActivity account = fromAccountMenu(R.id.sub_ccorriente, MyCurrentAccountActivity.class);
        List<ClientBalance> moves = server.movements.get(1001);
        // The table holds at most six rows, so with four movements it shows four.
        assertEquals(Math.min(6, moves.size()), ((ViewGroup) account.findViewById(R.id.mainTableLayout)).getChildCount());
        // The server's first movement is the table's top row.
        ClientBalance last = moves.get(0);
        ViewGroup row = row(account, 0);
        assertEquals(dateFormatFull(last.getBalanceDate()), line(row, 1));

        tap(row);
        MyCurrentAccountDetailsActivity detail = follow(account, MyCurrentAccountDetailsActivity.class);
        assertEquals(last.getDescription(), text(detail, R.id.tv_juego));
        assertEquals(formatCurrency(last.getPrevAmount()), text(detail, R.id.tv_monto_previo));
        assertEquals(formatCurrency(last.getLoadAmount()), text(detail, R.id.tv_monto_desconsado));
        assertEquals(formatCurrency(last.getNewAmount()), text(detail, R.id.tv_monto_nuevo));
    }

    @Test
    public void aMovementWithNoDescriptionIsLeftOut() {
        List<ClientBalance> moves = server.movements.get(1001);
        // An empty ClientBalance at the head has no description.
        moves.add(0, new ClientBalance());
        try {
            MyCurrentAccountActivity account = fromAccountMenu(R.id.sub_ccorriente, MyCurrentAccountActivity.class);
            // The blank one is not counted, and the top row shows the movement now at index 1.
            assertEquals(Math.min(6, moves.size() - 1), ((ViewGroup) account.findViewById(R.id.mainTableLayout)).getChildCount());
            assertEquals(dateFormatFull(moves.get(1).getBalanceDate()), line(row(account, 0), 1));
        } finally {
            // Removing it keeps the shared list as other tests expect.
            moves.remove(0);
        }
    }
}
