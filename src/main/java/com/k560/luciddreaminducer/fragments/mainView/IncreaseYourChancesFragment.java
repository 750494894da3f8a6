/*
 * Shows tips from its layout and wires one button that opens a separate journal app. If the
 * package manager has a launch intent for that package it is used; otherwise a market: URI for the
 * same package is opened, and a missing handler is caught so the click does nothing. The button is
 * found through an id-keyed map that onDestroyView empties.
 */
package com.k560.luciddreaminducer.fragments.mainView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.k560.luciddreaminducer.R;

import java.util.HashMap;

public final class IncreaseYourChancesFragment extends Fragment {

    public IncreaseYourChancesFragment() {
        super(R.layout.fragment_increase_your_chances);
    }

    public HashMap _$_findViewCache;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Cached lookup of the button in the fragment's view
        int buttonId = R.id.dialog_journal_button;
        // Created on first use and only emptied in onDestroyView, so a recreated view fills it
        // again.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View button = (View) _$_findViewCache.get(buttonId);
        if (button == null) {
            View root = getView();
            if (root == null) {
                button = null;
            } else {
                button = root.findViewById(buttonId);
                // A null result is stored too, but a later get returns null again, so a missing id
                // is looked up anew next time.
                _$_findViewCache.put(buttonId, button);
            }
        }

        ((Button) button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = requireContext();

                // The same package name feeds both the installed-app lookup and the store URI
                // built below.
                String targetPackage = "com.k560.supremedreamjournal";

                // Returns null when the package is not found or has no launcher activity, which
                // leads to the store fallback.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(targetPackage);

                // Not installed: open its store page instead
                if (launchIntent == null)
                {
                    launchIntent = new Intent(Intent.ACTION_VIEW);
                    // With no store app to handle the market: scheme, startActivity throws
                    // ActivityNotFoundException; it is caught below and the page stays.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    launchIntent.setData(Uri.parse("market://details?id=" + targetPackage));
                }

                try {
                    requireContext().startActivity(launchIntent);
                } catch (ActivityNotFoundException e) {
                    // Nothing here can open it.
                }
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view on the back stack, so the cached button of the
        // destroyed layout is dropped here.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
