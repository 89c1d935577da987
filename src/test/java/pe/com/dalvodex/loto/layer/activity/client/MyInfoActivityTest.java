/*
 * Opens the client data screen from the account menu and checks the fixed client's mail, surnames,
 * birth date and live balance from the stub server, then that its plays button leads to
 * MyPlayActivity.
 */
package pe.com.dalvodex.loto.layer.activity.client;

import static org.junit.Assert.assertEquals;
import static pe.com.dalvodex.loto.utils.DalvodexUtils.formatCurrency;

import org.junit.Test;

import pe.com.dalvodex.R;

public class MyInfoActivityTest extends AccountScreens {

    @Test
    public void showsTheClientAndItsBalanceAndOpensMyPlays() {
        MyInfoActivity info = fromAccountMenu(R.id.sub_datos, MyInfoActivity.class);
        assertEquals("ana.quispe@example.com", text(info, R.id.tv_usuario));
        assertEquals("Quispe Rojas", text(info, R.id.tv_apellidos));
        // The birth date shows as day/month/year.
        assertEquals("12/04/1980", text(info, R.id.tv_fecha_de_nacimiento));
        assertEquals("Mi saldo   " + formatCurrency(server.balance(1001)), text(info, R.id.tv_saldo));
        click(info, R.id.btn_mis_jugadas);
        follow(info, MyPlayActivity.class);
    }
}
