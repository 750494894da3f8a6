/*
 * Starts whichever activity the manifest declares as launcher, found from the package manager's
 * launch intent rather than named here. Robolectric builds and sets it up, and the main looper is
 * drained. The test prints the visible texts under the nav host, the title and whether the ad
 * banner shows, and saves a PNG of the decor view, which native graphics mode can draw. The
 * assertions come last, so the printout and the picture exist even when one fails.
 */
package com.k560.luciddreaminducer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the launcher activity as the launcher does, prints what the
 * first screen shows and writes a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsTheInducerScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity has a launcher filter; the
        // getComponent call would then fail.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start, resume and visible; the idle call then
        // runs work posted to the main looper, such as pending fragment transactions.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.nav_host_fragment), texts);
        boolean banner = activity.findViewById(R.id.adView_banner).getVisibility() == View.VISIBLE;
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        System.out.println("Screen: " + String.join(" | ", texts));
        System.out.println("Ad banner shows: " + banner);

        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals("Inducer", activity.getSupportActionBar().getTitle().toString());
        assertTrue(texts.contains("Start"));
        assertTrue(texts.contains("Number of inductions: 6"));
        assertTrue(banner);
    }

    /**
     * Walks the tree depth first in child order and skips any view that is not VISIBLE, along with
     * its whole subtree. A TextView or subclass such as a Button adds its text and is not
     * descended into.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
