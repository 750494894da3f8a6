/*
 * Builds a vertical view with a text label above a Material slider. The label text and the
 * slider's from, to and step values come from the PickableSliderValue layout attributes. The
 * slider starts at its lowest value. Every value change, whether from the user or from
 * setCurrentValue, rewrites the label as the label text, a colon and the value.
 */
package com.k560.luciddreaminducer.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.k560.luciddreaminducer.R;

/**
 * A label over a slider. The label shows the picked value; range and step come from the layout.
 */
public final class PickableSliderValue extends LinearLayout {
    private final TextView labelView;
    private final Slider slider;
    private CharSequence label;

    public PickableSliderValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        slider = new Slider(context);
        // When the layout leaves them out, the range is 0 to 1 and the step is 0, which lets the
        // slider move continuously.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PickableSliderValue);
        label = a.getText(R.styleable.PickableSliderValue_label);
        slider.setValueFrom(a.getFloat(R.styleable.PickableSliderValue_android_valueFrom, 0f));
        slider.setValueTo(a.getFloat(R.styleable.PickableSliderValue_android_valueTo, 1f));
        slider.setStepSize(a.getFloat(R.styleable.PickableSliderValue_android_stepSize, 0f));
        a.recycle();
        // Starting at valueFrom keeps the value inside whatever range the layout set.
        slider.setValue(slider.getValueFrom());
        slider.addOnChangeListener((s, value, fromUser) -> showLabel());
        addView(labelView);
        addView(slider);
        showLabel();
    }

    public float getCurrentValue() {
        return slider.getValue();
    }

    public void setCurrentValue(float value) {
        slider.setValue(value);
    }

    public void setLabel(int stringRes) {
        label = getResources().getText(stringRes);
        showLabel();
    }

    private void showLabel() {
        float value = slider.getValue();
        // A whole value drops its decimal part, so 5.0 shows as "Beeper loudness: 5" while 0.5
        // stays 0.5.
        labelView.setText(label + ": " + (value == (int) value ? String.valueOf((int) value) : String.valueOf(value)));
    }
}
