/*
 * Shows the fixed layout for failing to achieve a lucid dream, with no further logic.
 */
package com.k560.luciddreaminducer.fragments.troubleshooting;

import androidx.fragment.app.Fragment;

import com.k560.luciddreaminducer.R;

public final class UnableToLDFragment extends Fragment {

    public UnableToLDFragment() {
        super(R.layout.fragment_cant_achieve_ld);
    }
}
