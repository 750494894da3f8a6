/*
 * Test helpers that drive MainDrawerActivity under Robolectric. start clears the view model
 * factory's cached instance, then builds and sets up the activity. The other helpers find views,
 * click them or navigate, then run the main looper so that posted work finishes before the test
 * reads state. idle runs only the work that is due now, while waitSeconds moves the paused
 * looper's clock forward and fires delayed posts such as inductions.
 */
package com.k560.luciddreaminducer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.k560.luciddreaminducer.customViews.PickableSliderValue;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Drives the app as a user would: start, tap, wait, read.
 */
final class App {

    static ActivityController<MainDrawerActivity> start(Intent intent) {
        // The factory keeps the first Application it gets in a static field; each test has its own.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // setup() takes the activity through create, start, resume and visible, so the returned
        // controller's activity is on screen.
        return Robolectric.buildActivity(MainDrawerActivity.class, intent).setup();
    }

    static MainDrawerActivity start() {
        return start(new Intent()).get();
    }

    static int page(MainDrawerActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // Returns the id of the current navigation destination, which tests compare with the R.id
        // values of the nav graph.
        return host.getNavController().getCurrentDestination().getId();
    }

    static void openFromDrawer(MainDrawerActivity activity, int item) {
        // performIdentifierAction runs the menu item the way a drawer tap would.
        activity.<NavigationView>findViewById(R.id.navigation_view)
                .getMenu().performIdentifierAction(item, 0);
        idle();
    }

    static void tap(MainDrawerActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(MainDrawerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static PickableSliderValue slider(MainDrawerActivity activity, int id) {
        return activity.findViewById(id);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitSeconds(long seconds) {
        // Advances the looper clock by the given seconds and runs every post that falls due in
        // that span, in time order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
