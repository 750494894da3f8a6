/*
 * Hosts the inducer screen. It gets an InducerViewModel from the host activity's store through
 * ViewModelStoreProvider and ViewModelFactoryProvider, so it shares the instance SettingsFragment
 * builds the same way. In onViewCreated it binds six UiUpdateObserver instances to the view
 * model's LiveData under the view lifecycle and wires three buttons to ClickHandler. Views are
 * found through findCachedViewById, whose map is emptied when the view is destroyed.
 */
package com.k560.luciddreaminducer.fragments.mainView;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;

import app.inventory.ui.viewmodel.InducerViewModel;

import com.k560.luciddreaminducer.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class InducerFragment extends Fragment {
    /**
     * The view model is only created on the first getValue, which needs the fragment attached to
     * an activity.
     */
    public final Lazy viewModel;

    /**
     * Maps a view id to the view found for it; stays null until the first lookup.
     */
    public HashMap viewCache;

    public InducerFragment() {
        super(R.layout.fragment_inducer);

        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InducerViewModel.class),
                new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    }

    /**
     * Static accessor used by ClickHandler to reach the view model.
     */
    public static final InducerViewModel viewModelOf(InducerFragment fragment) {
        return fragment.getViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // The fragment can outlive its view, so clearing keeps a recreated view from being
            // served references into the destroyed hierarchy.
            hashMap.clear();
        }
    }

    public final InducerViewModel getViewModel() {
        return (InducerViewModel) this.viewModel.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LiveData beeperEnabled = getViewModel().beeperEnabledLiveData;
        // Using the view lifecycle owner stops delivery once the view is destroyed; if a value is
        // already set, LiveData delivers it when the view becomes active, so the controls show
        // stored values.
        beeperEnabled.observe(getViewLifecycleOwner(), new UiUpdateObserver(0, this));
        LiveData inducing = getViewModel().inducingLiveData;
        inducing.observe(getViewLifecycleOwner(), new UiUpdateObserver(1, this));
        LiveData inductionCount = getViewModel().inductionCountLiveData;
        inductionCount.observe(getViewLifecycleOwner(), new UiUpdateObserver(2, this));
        LiveData timeBetween = getViewModel().timeBetweenLiveData;
        timeBetween.observe(getViewLifecycleOwner(), new UiUpdateObserver(3, this));
        LiveData inductionDelay = getViewModel().inductionDelayLiveData;
        inductionDelay.observe(getViewLifecycleOwner(), new UiUpdateObserver(4, this));
        LiveData inductionPower = getViewModel().inductionPowerLiveData;
        inductionPower.observe(getViewLifecycleOwner(), new UiUpdateObserver(5, this));
        ((Button) findCachedViewById(R.id.start_inducer)).setOnClickListener(new ClickHandler(0, this));
        ((Button) findCachedViewById(R.id.test_vibrate)).setOnClickListener(new ClickHandler(1, this));
        ((Button) findCachedViewById(R.id.learn_more)).setOnClickListener(new ClickHandler(2, this));
    }

    /**
     * Returns null when there is no view yet or any more, without caching that result; an id
     * absent from the layout stores null, so later calls search again.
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
