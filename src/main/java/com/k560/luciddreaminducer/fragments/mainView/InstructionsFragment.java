/*
 * Shows the instructions layout and attaches an InstructionsClickListener to each of its two
 * buttons. The listener gets the fragment's root view so it can find the navigation controller.
 * Buttons are found through a per-fragment map of views by id that is emptied when the view is
 * destroyed.
 */
package com.k560.luciddreaminducer.fragments.mainView;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.k560.luciddreaminducer.R;

import java.util.HashMap;

public final class InstructionsFragment extends Fragment {
    /**
     * Maps a view id to its view; created on first lookup.
     */
    public HashMap viewCache;

    public InstructionsFragment() {
        super(R.layout.fragment_instructions);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // Clearing stops a recreated view from getting references into the destroyed
            // hierarchy.
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((Button) findCachedViewById(R.id.wild_instruction)).setOnClickListener(new InstructionsClickListener(0, view));
        ((Button) findCachedViewById(R.id.reverse_blinking_instruction)).setOnClickListener(new InstructionsClickListener(1, view));
    }

    /**
     * Returns null when there is no view; an id missing from the layout stores null and is
     * searched again on each call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

}
