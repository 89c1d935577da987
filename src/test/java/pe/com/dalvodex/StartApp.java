/*
 * Launches the app from its splash screen and opens, as HomeActivity, whatever activity the splash
 * starts once its timer fires, with every REST call going to the local server that AppTest sets
 * up. It then walks Home's view tree, printing each visible clickable view that has an id, and
 * draws the whole window into a fixed-size PNG. print recurses depth-first through the views, and
 * save lays the window out before drawing it.
 */
package pe.com.dalvodex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import pe.com.dalvodex.loto.layer.activity.home.HomeActivity;
import pe.com.dalvodex.loto.layer.activity.home.SplashActivity;

/**
 * The start command (see README): launches the app as its host does, from the launcher's
 * SplashActivity through its timer to HomeActivity, against the REST stand-in, then prints what
 * Home shows and saves a picture of it as target/home.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // setup() creates, starts and resumes the splash. awaitStarted then idles the main looper
        // until the splash starts another activity, and it fails after ten seconds.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash shown; waiting for its timer");
        Intent next = awaitStarted(splash);
        // The intent is opened as HomeActivity without checking the class it names, unlike follow.
        Activity home = open(HomeActivity.class, next);
        idle();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        // ShadowToast keeps only the latest toast, so at most one startup message is printed.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = home.getWindow().getDecorView();
        print(root);
        save(root, new File("target/home.png"));
        System.out.println("Picture: target/home.png");
    }

    private static void print(View view) {
        // An invisible view is left out together with all its children, so a hidden subtree prints
        // nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An id is required because it is printed as its resource entry name. The label is a
        // TextView's text, or else the content description, which prints "null" when unset.
        if (view.isClickable() && view.getId() != View.NO_ID) {
            String label = view instanceof TextView ? ((TextView) view).getText().toString()
                    : String.valueOf(view.getContentDescription());
            String kind = view instanceof ImageButton ? "ImageButton" : view.getClass().getSimpleName();
            System.out.println("Button: " + view.getResources().getResourceEntryName(view.getId())
                    + " (" + kind + ") " + label + (view.hasOnClickListeners() ? "" : " [inactive]"));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    /**
     * Measuring and laying out at exactly 480 by 800 pixels fixes the view to the bitmap's size
     * before it is drawn.
     */
    private static void save(View root, File file) throws Exception {
        int width = 480;
        int height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory is created when missing. PNG is lossless, so the quality value of
        // 100 has no effect.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
