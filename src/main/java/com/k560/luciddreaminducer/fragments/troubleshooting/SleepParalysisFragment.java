/*
 * Shows the fixed sleep paralysis layout, inflated by Fragment's constructor with no further
 * logic.
 */
package com.k560.luciddreaminducer.fragments.troubleshooting;

import androidx.fragment.app.Fragment;

import com.k560.luciddreaminducer.R;

public final class SleepParalysisFragment extends Fragment {

    public SleepParalysisFragment() {
        super(R.layout.fragment_sleep_paralysis);
    }
}
