/*
 * Tests constant lucidity end to end through the shadowed alarm and notification managers. The
 * toggle saves the enabled flag and the hour value to the shared preferences and schedules or
 * cancels one repeating alarm. A restarted activity restores that state without adding alarms.
 * Firing the alarm posts a notification whose tap opens the reality tests page. The boot broadcast
 * reschedules from the preferences only when the feature is enabled.
 */
package com.k560.luciddreaminducer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConstantLucidityTest {
    /**
     * Robolectric gives each test a fresh Application, so these shadows and preferences start with
     * no alarms, notifications or saved values.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final SharedPreferences prefs = app.getSharedPreferences("com.k560.luciddreaminducer", Context.MODE_PRIVATE);

    private static void pressToggle(MainDrawerActivity activity) {
        ToggleButton toggle = activity.findViewById(R.id.toogle_enable);
        // The pressed state is set for the click alone and cleared after it, as a real touch would
        // leave it.
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
        App.idle();
    }

    @Test
    public void toggleSchedulesOneReminderAndCancelsIt() {
        MainDrawerActivity activity = App.start();
        App.openFromDrawer(activity, R.id.constantLucidityFragment);
        // Three hours are picked before enabling, so the alarm interval below must be 3 ×
        // INTERVAL_HOUR.
        App.slider(activity, R.id.constant_lucidity_picker).setCurrentValue(3);
        pressToggle(activity);
        assertEquals("Constant lucidity enabled", App.text(activity, com.google.android.material.R.id.snackbar_text));
        assertTrue(prefs.getBoolean("constantLucidity.enabled.v3", false));
        assertEquals(3, prefs.getInt("contant_lucidity_value.v3", 0));
        // Only one alarm, repeating every three hours.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(3 * AlarmManager.INTERVAL_HOUR, alarms.getScheduledAlarms().get(0).interval);

        // A second activity in the same test shares the preferences and the alarm manager, so it
        // must read the saved state back.
        MainDrawerActivity again = App.start();
        App.openFromDrawer(again, R.id.constantLucidityFragment);
        assertTrue(((ToggleButton) again.findViewById(R.id.toogle_enable)).isChecked());
        assertEquals(3f, App.slider(again, R.id.constant_lucidity_picker).getCurrentValue(), 0);
        // The restored state reschedules nothing: still one alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());

        // Turning the toggle off cancels through the same PendingIntent, which leaves no alarm.
        pressToggle(again);
        assertEquals("Constant lucidity disabled", App.text(again, com.google.android.material.R.id.snackbar_text));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(prefs.getBoolean("constantLucidity.enabled.v3", true));
    }

    @Test
    public void reminderPostsANotificationThatOpensRealityTests() throws Exception {
        MainDrawerActivity activity = App.start();
        App.openFromDrawer(activity, R.id.constantLucidityFragment);
        // Enabled at the slider's starting value, since only the existence of the alarm matters
        // here.
        pressToggle(activity);
        // Navigating away first means the reality tests page can only come from the notification's
        // intent.
        App.openFromDrawer(activity, R.id.howItWorksFragment);

        // Sending the alarm's PendingIntent delivers the broadcast to ReminderReceiver, which
        // idle() then runs.
        alarms.getScheduledAlarms().get(0).operation.send();
        App.idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());

        posted.get(0).contentIntent.send();
        // The tap's intent is captured rather than launched, then used to start a fresh activity
        // that must land on the reality tests page.
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(R.id.realityTestsFragment, App.page(App.start(tap).get()));
    }

    @Test
    public void bootReschedulesOnlyWhenEnabled() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        app.sendBroadcast(boot);
        App.idle();
        // With nothing saved, a boot schedules nothing.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // commit writes synchronously, so the next boot broadcast reads four hours straight away.
        prefs.edit().putBoolean("constantLucidity.enabled.v3", true).putInt("contant_lucidity_value.v3", 4).commit();
        app.sendBroadcast(boot);
        App.idle();
        // Scheduling again replaces the reminder.
        app.sendBroadcast(boot);
        App.idle();
        // Two boots still leave a single alarm, repeating every four hours.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(4 * AlarmManager.INTERVAL_HOUR, alarms.getScheduledAlarms().get(0).interval);
    }
}
