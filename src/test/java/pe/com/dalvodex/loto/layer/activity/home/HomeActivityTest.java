/*
 * Robolectric tests of the home screen. Each one builds or opens HomeActivity through the AppTest
 * helpers, clicks its buttons, and checks which views are visible and which intent each click
 * starts. The version reply from the REST server decides whether the game menu or only the
 * download button is usable. One test therefore changes server.version and the proxy port, and
 * puts both back in finally blocks. The game-button test clears VariableSession before each click,
 * and the account test opens Home with the intent that logIn() returns, so the logged-in menu
 * shows.
 */
package pe.com.dalvodex.loto.layer.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;

import pe.com.dalvodex.AppTest;
import pe.com.dalvodex.R;
import pe.com.dalvodex.loto.layer.activity.client.ClientLotocardActivity;
import pe.com.dalvodex.loto.layer.activity.client.ClientPrizeActivity;
import pe.com.dalvodex.loto.layer.activity.client.MyCurrentAccountActivity;
import pe.com.dalvodex.loto.layer.activity.client.MyInfoActivity;
import pe.com.dalvodex.loto.layer.activity.client.MyPlayActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganadiario.GanadiarioHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.ganagol.GanagolHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.kabala.KabalaHomeActivity;
import pe.com.dalvodex.loto.layer.activity.game.tinka.TinkaHomeActivity;
import pe.com.dalvodex.loto.layer.activity.security.LoginActivity;
import pe.com.dalvodex.loto.utils.DalvodexUtils;
import pe.com.dalvodex.loto.utils.VariableSession;

public class HomeActivityTest extends AppTest {

    @Test
    public void splashOpensHomeWhereTheSameVersionLeavesTheGamesOn() {
        // setup() takes the splash through its lifecycle, and follow then goes on to the
        // HomeActivity it started.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity home = follow(splash, HomeActivity.class);
        // When the server's version is left as it is, the download button is gone and the game
        // menu is shown with its buttons wired.
        assertEquals(View.GONE, home.findViewById(R.id.btn_descarga).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_menu).getVisibility());
        assertTrue(home.findViewById(R.id.btnTinka).hasOnClickListeners());
    }

    @Test
    public void aNewerVersionOrNoAnswerLeavesOnlyTheDownload() throws Exception {
        String version = server.version;
        try {
            // With a version the app does not match, the home screen shows the new-version toast.
            server.version = "1.3.8";
            HomeActivity home = open(HomeActivity.class, null);
            assertTrue(awaitToast().startsWith("Hay una nueva versión disponible"));
            assertEquals(View.VISIBLE, home.findViewById(R.id.btn_descarga).getVisibility());
            assertEquals(View.INVISIBLE, home.findViewById(R.id.fragment_menu).getVisibility());
            // In this state the game buttons get no click listener, so the download button is the
            // only live control.
            assertFalse(home.findViewById(R.id.btnTinka).hasOnClickListeners());
            click(home, R.id.btn_descarga);
            // The download button starts a view intent rather than one of the app's own screens.
            assertEquals(Intent.ACTION_VIEW, awaitStarted(home).getAction());
        } finally {
            // Restored so that the other tests get the server's own version.
            server.version = version;
        }
        String port = System.getProperty("http.proxyPort");
        // ServerSocket(0) binds a free port, and try-with-resources closes it straight away, so
        // the proxy points at a port where nothing listens and the version request gets no answer.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            HomeActivity home = open(HomeActivity.class, null);
            // With no answer the screen shows the download-problem toast and still leaves the
            // download button visible.
            assertTrue(awaitToast().startsWith("Problema descargando el numero de version"));
            assertEquals(View.VISIBLE, home.findViewById(R.id.btn_descarga).getVisibility());
        } finally {
            // Puts the proxy back so later requests reach the server again.
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void menuOpensLoginAndTogglesTheGames() {
        HomeActivity home = open(HomeActivity.class, null);
        // When logged out, the account entry is hidden and the log-in entry opens LoginActivity.
        assertEquals(View.GONE, home.findViewById(R.id.button_menu_home_micuenta).getVisibility());
        click(home, R.id.button_menu_home_ingresar);
        assertEquals(LoginActivity.class.getName(), awaitStarted(home).getComponent().getClassName());
        // The games entry toggles its submenu: the first click shows it and the second hides it.
        click(home, R.id.button_menu_home_juegos);
        assertEquals(View.VISIBLE, home.findViewById(R.id.submenu_juegos).getVisibility());
        click(home, R.id.button_menu_home_juegos);
        assertEquals(View.GONE, home.findViewById(R.id.submenu_juegos).getVisibility());
    }

    @Test
    public void gameButtonsLoadTheirGameAndOpenItsHome() {
        HomeActivity home = open(HomeActivity.class, null);
        // The first four buttons are on the home screen and the next four are submenu entries for
        // the same games, so i % 4 picks the home class and session key; for example i = 5
        // (sub_kabala) gives 1, KabalaHomeActivity and getDataKabala.
        int[] buttons = { R.id.btnTinka, R.id.btnKabala, R.id.btnGanadiario, R.id.btnGanagol,
                R.id.sub_tinka, R.id.sub_kabala, R.id.sub_ganadiario, R.id.sub_ganagol };
        Class<?>[] homes = { TinkaHomeActivity.class, KabalaHomeActivity.class,
                GanadiarioHomeActivity.class, GanagolHomeActivity.class };
        // The fourth game is checked through getNextDraw instead of a getData key.
        String[] data = { "getDataTinka", "getDataKabala", "getDataGanadiario", "getNextDraw" };
        for (int i = 0; i < buttons.length; i++) {
            // Clearing the session before each click means the assertNotNull below proves this
            // click loaded the data, not an earlier one.
            VariableSession.limpiarVARIABLES();
            click(home, buttons[i]);
            Intent next = awaitStarted(home);
            assertEquals(homes[i % 4].getName(), next.getComponent().getClassName());
            // The default is true, so the assertion passes only if the intent carries value set to
            // false.
            assertFalse(next.getBooleanExtra("value", true));
            assertNotNull(data[i % 4], VariableSession.VARIABLES.get(data[i % 4]));
        }
        // Both of these buttons open a view intent on one fixed address.
        for (int button : new int[] { R.id.btnteapuesto, R.id.sub_teapuesto }) {
            click(home, button);
            Intent browser = awaitStarted(home);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://www.sportsbook.example/es/web/guest/sportbetting", browser.getDataString());
        }
    }

    @Test
    public void accountSubmenuOpensEachScreenAndLogOutGoesHome() {
        // Opening Home with the intent from logIn() shows the logged-in menu, so the log-in entry
        // is gone.
        HomeActivity home = open(HomeActivity.class, logIn());
        assertEquals(View.GONE, home.findViewById(R.id.button_menu_home_ingresar).getVisibility());
        click(home, R.id.button_menu_home_micuenta);
        // The account and games submenus exclude each other: opening one closes the other.
        assertEquals(View.VISIBLE, home.findViewById(R.id.submenu_cuenta).getVisibility());
        click(home, R.id.button_menu_home_juegos);
        assertEquals(View.GONE, home.findViewById(R.id.submenu_cuenta).getVisibility());
        click(home, R.id.button_menu_home_micuenta);
        assertEquals(View.GONE, home.findViewById(R.id.submenu_juegos).getVisibility());
        // Entries and screens are paired by index.
        int[] entries = { R.id.sub_datos, R.id.sub_premios, R.id.sub_jugadas, R.id.sub_ccorriente, R.id.sub_cargar };
        Class<?>[] screens = { MyInfoActivity.class, ClientPrizeActivity.class, MyPlayActivity.class,
                MyCurrentAccountActivity.class, ClientLotocardActivity.class };
        for (int i = 0; i < entries.length; i++) {
            click(home, entries[i]);
            assertEquals(screens[i].getName(), awaitStarted(home).getComponent().getClassName());
        }
        // Closing the session logs the user out, and the Home that follows shows the log-in entry
        // again.
        click(home, R.id.sub_cerrar);
        assertFalse(DalvodexUtils.isUserLoggedIn());
        HomeActivity after = follow(home, HomeActivity.class);
        assertEquals(View.VISIBLE, after.findViewById(R.id.button_menu_home_ingresar).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.button_menu_home_micuenta).getVisibility());
    }
}
