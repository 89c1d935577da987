package pe.com.dalvodex.loto.layer.activity.client;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;

/** Opens an account screen as the client does: logged in, Home, Mi cuenta, the submenu's button. */
public abstract class AccountScreens extends AppTest {

    protected static <T extends Activity> T fromAccountMenu(int button, Class<T> screen) {
        HomeActivity home = open(HomeActivity.class, logIn());
        click(home, R.id.button_menu_home_micuenta);
        click(home, button);
        return follow(home, screen);
    }

    /** The row of a list screen (MyPlay, Current account, Prizes). */
    protected static ViewGroup row(Activity list, int index) {
        return (ViewGroup) ((ViewGroup) list.findViewById(R.id.mainTableLayout)).getChildAt(index);
    }

    /** The n-th line of a row's text column. */
    protected static String line(ViewGroup row, int n) {
        return ((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(n)).getText().toString();
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }
}
