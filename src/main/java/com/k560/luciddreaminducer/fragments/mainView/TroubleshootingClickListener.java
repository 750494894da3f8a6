/*
 * Navigates from the troubleshooting screen to one of four pages chosen by index: 0 to the
 * vibrations page, 1 to the CL page, 2 to the unableToLD page, 3 to the sleep paralysis page.
 */
package com.k560.luciddreaminducer.fragments.mainView;

import android.view.View;

import androidx.navigation.Navigation;

import com.k560.luciddreaminducer.R;

public final class TroubleshootingClickListener implements View.OnClickListener {
    public final int index;

    /**
     * The fragment's root view, cast at click time to find the NavController; onClick ignores its
     * own argument.
     */
    public final Object view;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                Navigation.findNavController((View) this.view).navigate(R.id.action_troubleshootingFragment_to_vibrationsTroubleshootingFragment, null, null);
                return;
            case 1:
                Navigation.findNavController((View) this.view).navigate(R.id.action_troubleshootingFragment_to_CLTroubleshootingFragment, null, null);
                return;
            case 2:
                Navigation.findNavController((View) this.view).navigate(R.id.action_troubleshootingFragment_to_unableToLDFragment, null, null);
                return;
            case 3:
                Navigation.findNavController((View) this.view).navigate(R.id.action_troubleshootingFragment_to_sleepParalysisFragment, null, null);
                return;
            default:
                // Any other index throws a NullPointerException.
                throw null;
        }
    }

    /**
     * TroubleshootingFragment passes 0 to 3 in the order of its buttons.
     */
    public TroubleshootingClickListener(int i, Object obj) {
        this.index = i;
        this.view = obj;
    }
}
