/*
 * Supplies the host activity's ViewModelStore to SettingsFragment's lazy view model, so the
 * InducerViewModel lives as long as the activity and is the same instance InducerFragment gets
 * from its own store provider.
 */
package com.k560.luciddreaminducer.fragments.mainView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }

    public SettingsViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
