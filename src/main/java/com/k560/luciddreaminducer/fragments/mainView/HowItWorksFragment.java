/*
 * Shows static content from its layout, wires no views and keeps no state.
 */
package com.k560.luciddreaminducer.fragments.mainView;

import androidx.fragment.app.Fragment;

import com.k560.luciddreaminducer.R;

public final class HowItWorksFragment extends Fragment {

    public HowItWorksFragment() {
        super(R.layout.fragment_how_it_works);
    }

    @Override
    public void onDestroyView() {
        // There is no view cache to clear.
        super.onDestroyView();
    }
}
