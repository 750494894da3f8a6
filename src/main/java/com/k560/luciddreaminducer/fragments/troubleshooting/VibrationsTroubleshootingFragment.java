/*
 * Shows the fixed layout for vibrations not working, inflated by Fragment's constructor with no
 * further logic.
 */
package com.k560.luciddreaminducer.fragments.troubleshooting;

import androidx.fragment.app.Fragment;

import com.k560.luciddreaminducer.R;

public final class VibrationsTroubleshootingFragment extends Fragment {

    public VibrationsTroubleshootingFragment() {
        super(R.layout.fragment_vibrations_not_working);
    }
}
