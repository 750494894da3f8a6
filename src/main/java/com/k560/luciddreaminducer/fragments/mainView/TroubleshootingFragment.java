/*
 * Shows the troubleshooting layout and attaches a TroubleshootingClickListener to each of its four
 * buttons. Each listener gets the fragment's root view so it can find the navigation controller,
 * and its index picks the destination page. Buttons are found through a per-fragment map of views
 * by id that is emptied when the view is destroyed.
 */
package com.k560.luciddreaminducer.fragments.mainView;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.k560.luciddreaminducer.R;

import java.util.HashMap;

public final class TroubleshootingFragment extends Fragment {
    /**
     * Maps a view id to its view; created on first lookup.
     */
    public HashMap viewCache;

    public TroubleshootingFragment() {
        super(R.layout.fragment_troubleshooting);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        // Clearing stops a recreated view from getting references into the destroyed hierarchy.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((Button) findCachedViewById(R.id.vibrations_not_working)).setOnClickListener(new TroubleshootingClickListener(0, view));
        ((Button) findCachedViewById(R.id.constant_lucidity_not_working)).setOnClickListener(new TroubleshootingClickListener(1, view));
        ((Button) findCachedViewById(R.id.cant_achieve_ld)).setOnClickListener(new TroubleshootingClickListener(2, view));
        ((Button) findCachedViewById(R.id.sleep_paralysis)).setOnClickListener(new TroubleshootingClickListener(3, view));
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
