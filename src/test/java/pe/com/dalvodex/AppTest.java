package pe.com.dalvodex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pe.com.dalvodex.loto.layer.activity.security.LoginActivity;
import pe.com.dalvodex.loto.utils.VariableSession;
import stubs.rest.LotteryRestServer;

/**
 * Base of the app's tests: the REST stand-in of stubs/ on a loopback port, reached through the
 * JVM's proxy settings so that the app's URLs stay as written, and the waits that the app's
 * AsyncTasks need.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static LotteryRestServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = LotteryRestServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Before
    public void clearSession() {
        VariableSession.limpiarVARIABLES();
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Cuts the network for the rest of the test: the proxy is a port that nothing listens on. */
    protected static void offline() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    /** Creates, starts and resumes an activity with the given intent, as the system does. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = awaitStarted(from);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    /** Waits for the activity to start another one (AsyncTasks run on real threads). */
    protected static Intent awaitStarted(Activity from) {
        final Intent[] found = new Intent[1];
        await(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null);
        return found[0];
    }

    /**
     * Logs in through the app's own Login screen, as a user does, and returns the intent of the
     * screen that the login opens (Home, Terms, or the cart that inGame names).
     */
    protected static Intent logIn(String user, String password, Intent loginIntent) {
        LoginActivity login = open(LoginActivity.class, loginIntent);
        type(login, R.id.textField_usario, user);
        type(login, R.id.textField_contrasena, password);
        click(login, R.id.btnSignIn);
        return awaitStarted(login);
    }

    /**
     * Buying from a cart while logged out: the cart opens Login, and logging in there leads back
     * to the same cart, which is opened again.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T logInFromCart(T cart) {
        Intent login = awaitStarted(cart);
        org.junit.Assert.assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Intent back = logIn("ana.quispe@example.com", "tinka123", login);
        org.junit.Assert.assertEquals(cart.getClass().getName(), back.getComponent().getClassName());
        return open((Class<T>) cart.getClass(), back);
    }

    /** The seeded client of stubs/data.json who has agreed to the terms. */
    protected static Intent logIn() {
        return logIn("ana.quispe@example.com", "tinka123", null);
    }

    /**
     * A consecutive-draws screen with no open draws loaded: tapping its last, empty row goes back
     * to the cart, and the stored choice of draws stays as it was.
     */
    protected static void emptyDrawRowKeepsTheChoice(Class<? extends Activity> screen, Class<? extends Activity> cart,
            String listKey, String optionKey) {
        VariableSession.VARIABLES.put(listKey, new java.util.HashMap[0]);
        VariableSession.VARIABLES.put(optionKey, "1");
        Activity draws = open(screen, null);
        click(draws, R.id.ck_box_10);
        org.junit.Assert.assertEquals(cart.getName(), awaitStarted(draws).getComponent().getClassName());
        org.junit.Assert.assertEquals("1", VariableSession.VARIABLES.get(optionKey));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String awaitToast() {
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        org.junit.Assert.assertNotNull("view " + id, view);
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }
}
