package pe.com.dalvodex.loto.layer.activity.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import pe.com.dalvodex.AppTest;

public class HomeActivityTest extends AppTest {

    @Test
    public void splashOpensHomeAfterItsTimer() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = awaitStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
