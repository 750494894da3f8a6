/*
 * Shows the fixed layout for constant lucidity not working, inflated by Fragment's constructor
 * with no further logic.
 */
package com.k560.luciddreaminducer.fragments.troubleshooting;

import androidx.fragment.app.Fragment;

import com.k560.luciddreaminducer.R;

public final class CLTroubleshootingFragment extends Fragment {

    public CLTroubleshootingFragment() {
        super(R.layout.fragment_constant_lucidity_not_working);
    }
}
