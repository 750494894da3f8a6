/*
 * Supplies the host activity's default ViewModel factory to InducerFragment's lazy view model.
 * invoke runs only when the lazy first resolves, and requireActivity throws an
 * IllegalStateException if the fragment is not attached then.
 */
package com.k560.luciddreaminducer.fragments.mainView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    public ViewModelFactoryProvider(Fragment fragment) {
        // The 0 passed to Lambda is its arity, matching Function0.
        super(0);
        this.fragment = fragment;
    }
}
