/*
 * Shows the settings screen, whose one switch turns the beeper on or off. It gets the
 * InducerViewModel from the host activity's store through SettingsViewModelStoreProvider and
 * SettingsViewModelFactoryProvider, the same instance InducerFragment uses. It observes
 * beeperEnabledLiveData to keep the switch in step, and on each toggle writes the new state to
 * shared preferences, the view model, its LiveData and the alarm controller. The observer and
 * listener do not loop, because setChecked with an unchanged value does not call the listener
 * again.
 */
package com.k560.luciddreaminducer.fragments.mainView;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.inventory.ui.viewmodel.InducerViewModel;

import com.k560.luciddreaminducer.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class SettingsFragment extends Fragment {
    /**
     * Resolved on first getValue, which needs the fragment attached to an activity.
     */
    public final Lazy viewModel;

    /**
     * Maps a view id to its view; created on first lookup and emptied in onDestroyView.
     */
    public HashMap viewCache;

    public SettingsFragment() {
        super(R.layout.settings_fragment);

        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InducerViewModel.class),
                new SettingsViewModelStoreProvider(this), new SettingsViewModelFactoryProvider(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LiveData liveData = ((InducerViewModel) this.viewModel.getValue()).beeperEnabledLiveData;
        // Bound to the view lifecycle, so updates reach the switch only while the view is active.
        liveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                boolean booleanValue = (Boolean) obj;
                SwitchCompat switchCompat = (SwitchCompat) SettingsFragment.this.findCachedViewById(R.id.beeper_switch);
                switchCompat.setChecked(booleanValue);
            }
        });
        ((SwitchCompat) findCachedViewById(R.id.beeper_switch)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The view model is read on each change rather than captured, so the lazy value is
                // always the one used.
                InducerViewModel value = (InducerViewModel) SettingsFragment.this.viewModel.getValue();
                SharedPreferences sharedPreferences = value.sharedPreferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // The preference is written first, then the view model field, its LiveData and the
                // controller flag, so all copies agree after every toggle.
                edit.putBoolean(value.beeperKey, isChecked);
                edit.apply();
                value.beeperEnabled = isChecked;
                value.beeperEnabledLiveData.setValue(isChecked);
                value.alarmController.beeperEnabled = isChecked;
            }
        });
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
