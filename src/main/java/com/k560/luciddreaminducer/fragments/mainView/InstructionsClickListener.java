/*
 * Navigates from the instructions screen to one of two pages chosen by index: 0 to the wild
 * instruction page, 1 to the reverse blinking instruction page.
 */
package com.k560.luciddreaminducer.fragments.mainView;

import android.view.View;

import androidx.navigation.Navigation;

import com.k560.luciddreaminducer.R;

public final class InstructionsClickListener implements View.OnClickListener {
    public final int index;

    /**
     * The fragment's root view, held as Object and cast at click time to find the NavController.
     */
    public final Object view;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                Navigation.findNavController((View) this.view).navigate(R.id.action_instructionsFragment_to_wildInstructionFragment, null, null);
                return;
            case 1:
                Navigation.findNavController((View) this.view).navigate(R.id.action_instructionsFragment_to_reverseBlinkiInstructionFragment, null, null);
                return;
            default:
                // Any other index throws a NullPointerException.
                throw null;
        }
    }

    public InstructionsClickListener(int i, Object obj) {
        this.index = i;
        this.view = obj;
    }
}
