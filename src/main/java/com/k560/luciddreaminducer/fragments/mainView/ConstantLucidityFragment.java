/*
 * Lets the user switch the constant lucidity reminders on or off and choose their value, keeping a
 * picker and a toggle in step with the activity-scoped InducerViewModel. Two LiveData observers
 * push the view model's value and enabled state into those views; a user press on the toggle saves
 * both to preferences, updates the view model's fields and LiveData, and reschedules the alarms.
 * Views are found through an id-keyed map that onDestroyView empties, and a second button opens
 * the reality tests screen.
 */
package com.k560.luciddreaminducer.fragments.mainView;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.Navigation;

import app.inventory.core.engine.alarm.LucidAlarmScheduler;
import app.inventory.ui.viewmodel.InducerViewModel;

import com.google.android.material.snackbar.Snackbar;
import com.k560.luciddreaminducer.R;
import com.k560.luciddreaminducer.customViews.PickableSliderValue;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class ConstantLucidityFragment extends Fragment {
    public ConstantLucidityFragment() {
        super(R.layout.fragment_constant_lucidity);
    }

    /**
     * Lazily fetched from the activity's ViewModelStore with the activity's default factory, so
     * this fragment sees the same instance as the other screens of the activity.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InducerViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this));
    public HashMap _$_findViewCache;

    /**
     * Each call goes through the Lazy: the first creates or fetches the view model, later calls
     * return that same object.
     */
    public final InducerViewModel getViewModel() {
        return (InducerViewModel) viewModel.getValue();
    }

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
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Bound to the view lifecycle, so these observers stop with the view and are added again
        // for the next one; LiveData hands a newly active observer its current value, which fills
        // the picker and toggle on every view creation.
        getViewModel().constantLucidityValueData.observe(getViewLifecycleOwner(), new ValueObserver<Integer>(0, this));
        getViewModel().constantLucidityEnabledData.observe(getViewLifecycleOwner(), new ValueObserver<Boolean>(1, this));
        ((Button) _$_findCachedViewById(R.id.reality_tests)).setOnClickListener(new RealityTestsClickListener(view));
        ((ToggleButton) _$_findCachedViewById(R.id.toogle_enable)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean state) {
                // The enabled observer's setChecked also fires this listener; checking isPressed
                // keeps that programmatic change from saving preferences and rescheduling again,
                // so only a user touch does the work.
                if (button.isPressed())
                {
                    Snackbar.make(view,
                            state ? R.string.constant_lucidity_enabled : R.string.constant_lucidity_disabled,
                            Snackbar.LENGTH_LONG).show();
                    // The picker is read at the moment of the press, so the saved value is
                    // whatever the picker shows then, together with the new enabled state.
                    int currentValue = (int) ((PickableSliderValue) _$_findCachedViewById(R.id.constant_lucidity_picker)).getCurrentValue();
                    // Store the new state, publish it and reschedule the reminders
                    InducerViewModel model = getViewModel();
                    SharedPreferences sharedPreferences = model.sharedPreferences;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // These two keys are the ones BootReceiver reads, so it can schedule again
                    // from the saved state.
                    editor.putBoolean("constantLucidity.enabled.v3", state);
                    editor.putInt("contant_lucidity_value.v3", currentValue);
                    // apply() commits in memory at once and writes to disk asynchronously, so the
                    // UI thread does not wait on storage.
                    editor.apply();
                    model.constantLucidityEnabled = state;
                    // setValue must be called on the main thread, which holds in this listener; it
                    // notifies the observers above, which set the same state back onto the toggle
                    // and picker.
                    model.constantLucidityEnabledData.setValue(state);
                    model.constantLucidityValue = currentValue;
                    model.constantLucidityValueData.setValue(currentValue);
                    Application application = model.getApplication();
                    // The application object is passed as the context rather than the fragment,
                    // and the toggle state goes in the same argument position where BootReceiver
                    // passes true.
                    LucidAlarmScheduler.schedule(application, currentValue, state, false);
                }

            }
        });
    }

    /**
     * Returns null when the fragment has no view; otherwise looks the id up once and caches it,
     * though a null result is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * One observer class serves both streams, chosen by kind: 0 expects a Number and moves the
     * picker, 1 expects a Boolean and sets the toggle; the fragment is held as Object and cast
     * back when used.
     */
    public static final class ValueObserver<T> implements Observer<T> {
        public final int kind;
        public final Object fragment;

        public ValueObserver(int kind, Object fragment) {
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(T obj) {
          switch (kind)
          {
              case 0:
                  int it = ((Number) obj).intValue();
                  ((PickableSliderValue) ((ConstantLucidityFragment)fragment)._$_findCachedViewById(R.id.constant_lucidity_picker)).setCurrentValue(it);
                  return;
              case 1:
                  boolean it2 = ((Boolean) obj).booleanValue();

                  ToggleButton toggleButton = (ToggleButton) ((ConstantLucidityFragment)fragment)._$_findCachedViewById(R.id.toogle_enable);
                  toggleButton.setChecked(it2);
                  return;
              default:
                  throw null;
          }

        }
    }

    /**
     * Stores the fragment's root view and finds the NavController from it, not from the clicked
     * button.
     */
    public static final class RealityTestsClickListener implements View.OnClickListener {
        public final View anchorView;

        public RealityTestsClickListener(View anchorView) {
            this.anchorView = anchorView;
        }

        @Override
        public final void onClick(View view) {
            Navigation.findNavController(anchorView).navigate(R.id.action_constantLucidityFragment_to_realityTestsFragment, null, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views of the destroyed layout.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
