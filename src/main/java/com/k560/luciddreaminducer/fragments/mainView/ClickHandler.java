/*
 * Handles the three buttons of the inducer screen, choosing its action by the index it was built
 * with: 0 starts or stops an induction run, 1 plays a test alarm at the chosen power, and 2 asks
 * the view model to show more information. Starting a run reads four slider values from the
 * fragment's cached views and turns them into a wake lock timeout and a list of delays in seconds
 * for the alarm controller. It then copies those values into the view model, its LiveData and
 * shared preferences. InducerFragment creates one instance per button in onViewCreated.
 */
package com.k560.luciddreaminducer.fragments.mainView;

import android.content.SharedPreferences;
import android.view.View;

import com.k560.luciddreaminducer.R;

import app.inventory.service.alarm.AlarmController;

import app.inventory.ui.viewmodel.InducerViewModel;

import com.k560.luciddreaminducer.customViews.PickableSliderValue;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the action in onClick; InducerFragment passes 0 for the start button, 1 for the test
     * button and 2 for the learn-more button.
     */
    public final int index;

    /**
     * Source of the view model and of the slider views read at click time.
     */
    public final InducerFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                InducerViewModel viewModel = InducerFragment.viewModelOf(fragment);
                // The sliders are read on every click, even when the click stops a run; the casts
                // truncate count and power, so 3.7 becomes 3.
                int count = (int) ((PickableSliderValue) fragment.findCachedViewById(R.id.induction_count_picker)).getCurrentValue();
                float timeBetween = ((PickableSliderValue) fragment.findCachedViewById(R.id.induction_time_between)).getCurrentValue();
                int power = (int) ((PickableSliderValue) fragment.findCachedViewById(R.id.induction_power_picker)).getCurrentValue();
                float delay = ((PickableSliderValue) fragment.findCachedViewById(R.id.induction_delay_picker)).getCurrentValue();
                // While a run is going, the same button stops it instead of starting another.
                if (!viewModel.inducing) {
                    AlarmController alarmController = viewModel.alarmController;
                    // Multiplying by 60 and later by 1000 for milliseconds means the slider values
                    // are in minutes and the scaled values in seconds.
                    float scale = 60;
                    // Example: time between 5 and delay 10 give 300 and 600. With count 3 the wake
                    // lock timeout is 300 * 3 + 600 = 1500 s, given to acquire in milliseconds.
                    float scaledTimeBetween = timeBetween * scale;
                    float scaledDelay = scale * delay;
                    // Each scaled value is cast to long before the sum, so fractional seconds are
                    // dropped from the timeout but kept in the delays list.
                    alarmController.wakeLock.acquire(((long) scaledTimeBetween * count + (long) scaledDelay) * 1000);
                    alarmController.power = power;
                    // Clearing first leaves exactly count entries; with count 0 the list stays
                    // empty and the timeout is the delay alone.
                    alarmController.delays.clear();
                    // The first induction waits for the initial delay, the others for the time between inductions.
                    for (int i = 0; i < count; i++) {
                        alarmController.delays.add(i == 0 ? Float.valueOf(scaledDelay) : Float.valueOf(scaledTimeBetween));
                    }
                    // Power and delays are filled in before scheduleAlarms is called.
                    alarmController.scheduleAlarms();
                    alarmController.inducingState.setValue(Boolean.TRUE);
                    // Posting the stored values to LiveData makes UiUpdateObserver cases 2 to 5
                    // set the sliders to the same numbers.
                    viewModel.inductionCount = count;
                    viewModel.timeBetween = timeBetween;
                    viewModel.inductionPower = power;
                    viewModel.inductionDelay = delay;
                    viewModel.inductionCountLiveData.setValue(viewModel.inductionCount);
                    viewModel.timeBetweenLiveData.setValue(viewModel.timeBetween);
                    viewModel.inductionPowerLiveData.setValue(viewModel.inductionPower);
                    viewModel.inductionDelayLiveData.setValue(viewModel.inductionDelay);
                    SharedPreferences sharedPreferences = viewModel.sharedPreferences;
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putInt(viewModel.inductionCountKey, viewModel.inductionCount);
                    edit.putFloat(viewModel.timeBetweenKey, viewModel.timeBetween);
                    edit.putFloat(viewModel.inductionDelayKey, viewModel.inductionDelay);
                    edit.putInt(viewModel.inductionPowerKey, viewModel.inductionPower);
                    // apply writes the preferences in the background, so the click does not wait
                    // on storage.
                    edit.apply();
                } else {
                    viewModel.alarmController.stop();
                }
                return;
            }
            case 1: {
                InducerViewModel viewModel = InducerFragment.viewModelOf(fragment);
                // The test uses only the power slider, truncated to int.
                int power = (int) ((PickableSliderValue) fragment.findCachedViewById(R.id.induction_power_picker)).getCurrentValue();
                viewModel.alarmController.testAlarm(power);
                return;
            }
            case 2:
                // Setting learnMoreLiveData to true is this button's only effect here.
                InducerFragment.viewModelOf(fragment).learnMoreLiveData.setValue(Boolean.TRUE);
                return;
            default:
                // Any index other than 0, 1 or 2 throws a NullPointerException, since throw null
                // raises one.
                throw null;
        }
    }

    public ClickHandler(int index, InducerFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }
}
