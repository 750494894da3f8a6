/*
 * Shows the reality tests layout and has no behaviour of its own.
 */
package com.k560.luciddreaminducer.fragments.mainView;

import androidx.fragment.app.Fragment;

import com.k560.luciddreaminducer.R;

public final class RealityTestsFragment extends Fragment {
    public RealityTestsFragment() {
        super(R.layout.fragment_reality_tests);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
