/*
 * Pushes view model LiveData values into InducerFragment's views, with the index choosing which
 * view and how. Case 0 relabels the power slider and test button for beeper or vibration, case 1
 * shows or hides the in-progress banner and switches the start button's text, and cases 2 to 5 set
 * the count, time between, delay and power sliders. Each instance is bound to one LiveData in
 * InducerFragment.onViewCreated, so the value must match its case's cast: Boolean for 0 and 1, a
 * Number for 2 to 5.
 */
package com.k560.luciddreaminducer.fragments.mainView;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.k560.luciddreaminducer.R;
import com.k560.luciddreaminducer.customViews.PickableSliderValue;

public final class UiUpdateObserver<T> implements Observer<T> {
    /**
     * Matches the order of the observe calls in InducerFragment.onViewCreated.
     */
    public final int index;
    /**
     * The fragment whose views every case updates.
     */
    public final InducerFragment fragment;

    @Override
    public final void onChanged(T it) {
        switch (index) {
            case 0: {
                // Only labels change; the power slider keeps its value whether it means loudness
                // or vibration strength.
                if (((Boolean) it).booleanValue()) {
                    ((PickableSliderValue) fragment.findCachedViewById(R.id.induction_power_picker)).setLabel(R.string.beeper_loudness);
                    ((Button) fragment.findCachedViewById(R.id.test_vibrate)).setText(R.string.test_beeper);
                } else {
                    ((PickableSliderValue) fragment.findCachedViewById(R.id.induction_power_picker)).setLabel(R.string.vibrations_power);
                    ((Button) fragment.findCachedViewById(R.id.test_vibrate)).setText(R.string.test_vibrator);
                }
                return;
            }
            case 1: {
                if (((Boolean) it).booleanValue()) {
                    TextView textView = (TextView) fragment.findCachedViewById(R.id.inducing_in_progress);
                    // The banner shows only while inducing, and the start button then reads stop.
                    textView.setVisibility(View.VISIBLE);
                    ((Button) fragment.findCachedViewById(R.id.start_inducer)).setText(R.string.stop);
                } else {
                    TextView textView2 = (TextView) fragment.findCachedViewById(R.id.inducing_in_progress);
                    textView2.setVisibility(View.GONE);
                    ((Button) fragment.findCachedViewById(R.id.start_inducer)).setText(R.string.start);
                }
                return;
            }
            // Count and power go through intValue, so fractions are dropped; time between and
            // delay keep them through floatValue.
            case 2: {
                ((PickableSliderValue) fragment.findCachedViewById(R.id.induction_count_picker)).setCurrentValue(((Number) it).intValue());
                return;
            }
            case 3: {
                ((PickableSliderValue) fragment.findCachedViewById(R.id.induction_time_between)).setCurrentValue(((Number) it).floatValue());
                return;
            }
            case 4: {
                ((PickableSliderValue) fragment.findCachedViewById(R.id.induction_delay_picker)).setCurrentValue(((Number) it).floatValue());
                return;
            }
            case 5: {
                ((PickableSliderValue) fragment.findCachedViewById(R.id.induction_power_picker)).setCurrentValue(((Number) it).intValue());
                return;
            }
            default:
                // Any other index throws a NullPointerException.
                throw null;
        }
    }

    public UiUpdateObserver(int index, InducerFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }
}
