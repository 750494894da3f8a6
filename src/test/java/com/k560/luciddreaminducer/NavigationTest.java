/*
 * Checks the app's navigation under Robolectric by driving the main drawer activity through the
 * App helpers and comparing the page id they report with the expected destination. Each test
 * starts its own activity, so no state carries between tests. Drawer items, buttons and an intent
 * extra are the three ways in, and the last test reads the shadow application's recorded intents
 * and changes the shadow package manager to reach each outcome of one button.
 */
package com.k560.luciddreaminducer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void everyDrawerItemOpensItsPage() {
        MainDrawerActivity activity = App.start();
        // items and titles are parallel arrays: titles[i] is the action bar title expected after
        // opening items[i], so both must keep the same order and length.
        int[] items = {R.id.constantLucidityFragment, R.id.instructionsFragment, R.id.realityTestsFragment,
                R.id.howItWorksFragment, R.id.increaseYourChancesFragment, R.id.troubleshootingFragment,
                R.id.settingsFragment, R.id.inducerFragment};
        String[] titles = {"Constant lucidity", "Instructions", "Reality tests", "How it works",
                "Increase your chances", "Troubleshooting", "Settings", "Inducer"};
        for (int i = 0; i < items.length; i++) {
            App.openFromDrawer(activity, items[i]);
            assertEquals(items[i], App.page(activity));
            assertEquals(titles[i], activity.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void instructionAndTroubleshootingButtonsOpenTheirPages() {
        MainDrawerActivity activity = App.start();
        // Each row is {drawer page to open first, button to tap there, page expected after the
        // tap}; reopening the drawer page for every row keeps the rows independent of where the
        // previous tap ended.
        int[][] buttons = {
                {R.id.instructionsFragment, R.id.wild_instruction, R.id.wildInstructionFragment},
                {R.id.instructionsFragment, R.id.reverse_blinking_instruction, R.id.reverseBlinkiInstructionFragment},
                {R.id.troubleshootingFragment, R.id.vibrations_not_working, R.id.vibrationsTroubleshootingFragment},
                {R.id.troubleshootingFragment, R.id.constant_lucidity_not_working, R.id.CLTroubleshootingFragment},
                {R.id.troubleshootingFragment, R.id.cant_achieve_ld, R.id.unableToLDFragment},
                {R.id.troubleshootingFragment, R.id.sleep_paralysis, R.id.sleepParalysisFragment}};
        for (int[] b : buttons) {
            App.openFromDrawer(activity, b[0]);
            App.tap(activity, b[1]);
            assertEquals(b[2], App.page(activity));
        }
    }

    @Test
    public void learnMoreOpensHowItWorks() {
        MainDrawerActivity activity = App.start();
        App.tap(activity, R.id.learn_more);
        assertEquals(R.id.howItWorksFragment, App.page(activity));
    }

    @Test
    public void realityTestsOpenFromConstantLucidityAndFromTheExtra() {
        MainDrawerActivity activity = App.start();
        App.openFromDrawer(activity, R.id.constantLucidityFragment);
        App.tap(activity, R.id.reality_tests);
        assertEquals(R.id.realityTestsFragment, App.page(activity));

        // The same extra is tried two ways: present in the launch intent, and delivered later to
        // an already running activity through newIntent.
        Intent showTests = new Intent().putExtra("showRealityTestsDialog", true);
        assertEquals(R.id.realityTestsFragment, App.page(App.start(showTests).get()));

        ActivityController<MainDrawerActivity> running = App.start(new Intent());
        // Without the extra the first page is the inducer, so the later change to reality tests
        // can only come from the new intent.
        assertEquals(R.id.inducerFragment, App.page(running.get()));
        running.newIntent(showTests);
        // The page is read only after App.idle, once the new intent has been handled.
        App.idle();
        assertEquals(R.id.realityTestsFragment, App.page(running.get()));
    }

    @Test
    public void dreamJournalButtonOpensTheJournalOrItsStorePageOrStays() {
        MainDrawerActivity activity = App.start();
        App.openFromDrawer(activity, R.id.increaseYourChancesFragment);
        App.tap(activity, R.id.dialog_journal_button);
        // With no journal app installed, the tap starts a market view intent for the journal's
        // store page; getNextStartedActivity removes it from the recorded queue.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.k560.supremedreamjournal"), store.getData());

        // With checkActivities(true), starting an intent that no installed activity resolves
        // throws ActivityNotFoundException, so the store page cannot open and the current page
        // must stay.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        App.tap(activity, R.id.dialog_journal_button);
        assertEquals(R.id.increaseYourChancesFragment, App.page(activity));

        // Registering the journal's launcher activity makes it look installed, and the next tap
        // must then start it by component.
        ComponentName journal = new ComponentName("com.k560.supremedreamjournal", "com.k560.supremedreamjournal.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(journal);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(journal, launcher);
        App.tap(activity, R.id.dialog_journal_button);
        assertEquals(journal, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }
}
