/*
 * Shows the WILD instructions from its layout and wires one button that applies fixed recommended
 * settings to the InducerViewModel and then moves to the inducer screen. The view model comes from
 * a lazy delegate whose two provider lambdas both go to the host activity, so this fragment shares
 * one instance with other fragments of that activity. The button lookup goes through an id-keyed
 * map that onDestroyView empties.
 */
package com.k560.luciddreaminducer.fragments.instructions;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.Navigation;

import app.inventory.ui.viewmodel.InducerViewModel;

import com.k560.luciddreaminducer.R;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class WILDInstructionFragment extends Fragment {
    public WILDInstructionFragment() {
        super(R.layout.fragment_wild_instruction);
    }

    /**
     * Resolved on the first getValue(), inside the click handler, so the fragment must still be
     * attached then; requireActivity in the providers throws otherwise.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InducerViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this));
    public HashMap _$_findViewCache;

    /**
     * Hands back the activity's ViewModelStore instead of the fragment's own, which scopes the
     * view model to the activity.
     */
    public static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Fragment fragment;

        public ViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public ViewModelStore invoke() {
            ComponentActivity activity = fragment.requireActivity();
            ViewModelStore viewModelStore = activity.getViewModelStore();
            return viewModelStore;
        }
    }

    /**
     * Hands back the activity's default factory, so the view model is built as it would be when
     * the activity itself requests it.
     */
    public static final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        public final Fragment fragment;

        public ViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public ViewModelProvider.Factory invoke() {
            ComponentActivity activity = fragment.requireActivity();
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            return factory;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Cached lookup of the button in the fragment's view
        int buttonId = R.id.recommended_settings_button;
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
                // A null result is stored too, but a later get then returns null again, so a
                // missing id is looked up anew each time.
                _$_findViewCache.put(buttonId, button);
            }
        }
        ((Button) button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((InducerViewModel) viewModel.getValue()).applyRecommendedSettings(6, 5f, 5f);
                // The NavController is found from the view passed to onViewCreated; the action id
                // links this screen to the inducer fragment in the navigation graph.
                Navigation.findNavController(view).navigate(R.id.action_wildInstructionFragment_to_inducerFragment, null, null);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fragment can outlive its view on the back stack, so the cached views of the destroyed
        // layout are dropped here and looked up again with the next view.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
