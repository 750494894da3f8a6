/*
 * Tests induction sessions through the real UI. Sliders pick the count, the minutes between
 * inductions and the minutes of delay, and the start button runs the AlarmController. The paused
 * looper clock is advanced to each induction's moment to check the vibrator, the wake lock and the
 * button text. Other cases check that stopping drops the pending inductions, and that picked
 * values and the beeper switch survive a new activity. The last case checks that the instruction
 * presets open the inducer page with their values.
 */
package com.k560.luciddreaminducer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.inventory.service.alarm.AlarmController;
import app.inventory.ui.viewmodel.InducerViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InducerTest {

    private static ShadowVibrator vibrator() {
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
    }

    private static AlarmController alarms(MainDrawerActivity activity) {
        // ViewModelProvider returns the model already held for the activity, so this is the
        // controller the screen started.
        return new ViewModelProvider(activity).get(InducerViewModel.class).alarmController;
    }

    /**
     * Only moves the sliders; the screen reads their values when the start button is tapped.
     */
    private static void pick(MainDrawerActivity activity, float count, float timeBetween, float delay) {
        App.slider(activity, R.id.induction_count_picker).setCurrentValue(count);
        App.slider(activity, R.id.induction_time_between).setCurrentValue(timeBetween);
        App.slider(activity, R.id.induction_delay_picker).setCurrentValue(delay);
    }

    @Test
    public void startVibratesAfterEachDelayThenShowsStartAgain() {
        MainDrawerActivity activity = App.start();
        pick(activity, 3, 1, 2);
        App.tap(activity, R.id.start_inducer);
        assertEquals("Stop", App.text(activity, R.id.start_inducer));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.inducing_in_progress).getVisibility());
        // Delays in seconds: the 2-minute delay gives 120, then each of the remaining two
        // inductions waits 1 minute, or 60, which makes three entries for a count of 3.
        assertEquals(Arrays.asList(120f, 60f, 60f), alarms(activity).delays);

        // Cumulative times: 120, then 120 + 60 = 180, then 180 + 60 = 240 seconds.
        long[] at = {120, 180, 240};
        long now = 0;
        for (long second : at) {
            // Advance to one second before each induction to see no vibration yet, then the final
            // second fires it.
            App.waitSeconds(second - 1 - now);
            assertFalse(vibrator().isVibrating());
            // The wake lock lasts the whole session.
            assertTrue(alarms(activity).wakeLock.isHeld());
            App.waitSeconds(1);
            assertTrue(vibrator().isVibrating());
            now = second;
        }
        // After the third induction stop() runs, so the button reverts, the progress view hides
        // and the lock is released.
        assertEquals("Start", App.text(activity, R.id.start_inducer));
        assertEquals(View.GONE, activity.findViewById(R.id.inducing_in_progress).getVisibility());
        assertFalse(alarms(activity).wakeLock.isHeld());
    }

    @Test
    public void stopCancelsTheRestAndPickedValuesComeBack() {
        MainDrawerActivity activity = App.start();
        pick(activity, 3, 1, 2);
        App.slider(activity, R.id.induction_power_picker).setCurrentValue(8);
        App.tap(activity, R.id.start_inducer);
        // At 121 s the first induction, due at 120 s, has already fired.
        App.waitSeconds(121);
        // A second tap on the button, which now reads Stop, ends the session.
        App.tap(activity, R.id.start_inducer);
        assertEquals("Start", App.text(activity, R.id.start_inducer));
        assertFalse(alarms(activity).wakeLock.isHeld());
        // 180 s: the second induction would run now.
        App.waitSeconds(59);
        assertFalse(vibrator().isVibrating());

        // A new activity reloads the saved values, including the power of 8.
        MainDrawerActivity again = App.start();
        assertEquals(3f, App.slider(again, R.id.induction_count_picker).getCurrentValue(), 0);
        assertEquals(1f, App.slider(again, R.id.induction_time_between).getCurrentValue(), 0);
        assertEquals(2f, App.slider(again, R.id.induction_delay_picker).getCurrentValue(), 0);
        assertEquals(8f, App.slider(again, R.id.induction_power_picker).getCurrentValue(), 0);
    }

    @Test
    public void testButtonVibratesOrBeepsAsTheSettingsSwitchSays() {
        MainDrawerActivity activity = App.start();
        // Vibration is used at first because the beeper preference defaults to false.
        App.tap(activity, R.id.test_vibrate);
        assertTrue(vibrator().isVibrating());
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());

        App.openFromDrawer(activity, R.id.settingsFragment);
        // The switch is on the settings page, so the inducer page is reopened to see its labels
        // change.
        App.tap(activity, R.id.beeper_switch);
        App.openFromDrawer(activity, R.id.inducerFragment);
        assertEquals("Test beeper", App.text(activity, R.id.test_vibrate));
        // With the beeper on, the power slider is relabeled as loudness, and its default of 5
        // shows without decimals.
        assertEquals("Beeper loudness: 5", ((TextView) App.slider(activity, R.id.induction_power_picker).getChildAt(0)).getText().toString());
        App.tap(activity, R.id.test_vibrate);
        // The test button played exactly one tone.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());

        MainDrawerActivity again = App.start();
        assertEquals("Test beeper", App.text(again, R.id.test_vibrate));
        App.openFromDrawer(again, R.id.settingsFragment);
        assertTrue(((Checkable) again.findViewById(R.id.beeper_switch)).isChecked());
    }

    @Test
    public void instructionButtonsOpenTheInducerWithTheirPreset() {
        MainDrawerActivity activity = App.start();
        int[] buttons = {R.id.wild_instruction, R.id.reverse_blinking_instruction};
        // Count, minutes between and minutes of delay for the WILD and reverse blinking presets,
        // in that order.
        float[][] presets = {{6, 5, 5}, {30, 0.5f, 0.5f}};
        for (int i = 0; i < buttons.length; i++) {
            // Each pass starts from the instructions page, since the previous pass ended on the
            // inducer page.
            App.openFromDrawer(activity, R.id.instructionsFragment);
            App.tap(activity, buttons[i]);
            App.tap(activity, R.id.recommended_settings_button);
            assertEquals(R.id.inducerFragment, App.page(activity));
            assertEquals(presets[i][0], App.slider(activity, R.id.induction_count_picker).getCurrentValue(), 0);
            assertEquals(presets[i][1], App.slider(activity, R.id.induction_time_between).getCurrentValue(), 0);
            assertEquals(presets[i][2], App.slider(activity, R.id.induction_delay_picker).getCurrentValue(), 0);
        }
    }
}
