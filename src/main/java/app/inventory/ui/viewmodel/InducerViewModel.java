/*
 * Holds the inducer and constant lucidity settings for the activity's screens. The constructor
 * reads each setting from the app's private preferences, falling back to a default, and seeds a
 * MutableLiveData with the same value. The model also owns the AlarmController that runs a
 * session. It keeps the inducing flag in step with the controller's inducingState through a
 * forever observer that onCleared removes. Code that changes a setting sets both the field and its
 * LiveData, as applyRecommendedSettings does.
 */
package app.inventory.ui.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.inventory.service.alarm.AlarmController;

/**
 * State shared by every screen of the activity. Each plain field has a LiveData twin that the
 * screens observe; both are loaded from the preferences that BootReceiver also reads.
 */
public final class InducerViewModel extends AndroidViewModel {
    /**
     * Keys of the saved settings; changing one drops the value saved under the old name.
     */
    public final String inductionCountKey = "induction_count";
    public final String timeBetweenKey = "time_between";
    public final String inductionDelayKey = "induction_delay";
    public final String inductionPowerKey = "induction_power";
    public final String beeperKey = "beeper_enabled";

    public final SharedPreferences sharedPreferences;

    public int inductionCount;
    public final MutableLiveData<Integer> inductionCountLiveData;
    // Minutes
    public float timeBetween;
    public final MutableLiveData<Float> timeBetweenLiveData;
    // Minutes
    public float inductionDelay;
    public final MutableLiveData<Float> inductionDelayLiveData;
    public int inductionPower;
    public final MutableLiveData<Integer> inductionPowerLiveData;
    public boolean beeperEnabled;
    public final MutableLiveData<Boolean> beeperEnabledLiveData;
    public boolean constantLucidityEnabled;
    public final MutableLiveData<Boolean> constantLucidityEnabledData;
    public int constantLucidityValue;
    public final MutableLiveData<Integer> constantLucidityValueData;

    public final AlarmController alarmController;
    // Follows alarmController.inducingState through the observer below.
    public boolean inducing;
    public final LiveData<Boolean> inducingLiveData;
    private final Observer<Boolean> inducingObserver = value -> inducing = value;

    public final MutableLiveData<Boolean> learnMoreLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> closeDrawerEvent = new MutableLiveData<>();

    public InducerViewModel(Application application) {
        super(application);
        // This is the same preference file that ConstantLucidityTest writes to, so a value put
        // there is what this constructor loads.
        sharedPreferences = application.getSharedPreferences("com.k560.luciddreaminducer", Context.MODE_PRIVATE);
        // Defaults when nothing is saved: six inductions, five minutes between and before, power 5
        // and the beeper off; count, time between and delay match the WILD preset that InducerTest
        // expects.
        inductionCount = sharedPreferences.getInt(inductionCountKey, 6);
        inductionCountLiveData = new MutableLiveData<>(inductionCount);
        timeBetween = sharedPreferences.getFloat(timeBetweenKey, 5f);
        timeBetweenLiveData = new MutableLiveData<>(timeBetween);
        inductionDelay = sharedPreferences.getFloat(inductionDelayKey, 5f);
        inductionDelayLiveData = new MutableLiveData<>(inductionDelay);
        inductionPower = sharedPreferences.getInt(inductionPowerKey, 5);
        inductionPowerLiveData = new MutableLiveData<>(inductionPower);
        beeperEnabled = sharedPreferences.getBoolean(beeperKey, false);
        beeperEnabledLiveData = new MutableLiveData<>(beeperEnabled);
        // The constant lucidity keys are written out here rather than held in fields, and they
        // must stay exactly as they are, because ConstantLucidityTest reads and writes these same
        // strings.
        constantLucidityEnabled = sharedPreferences.getBoolean("constantLucidity.enabled.v3", false);
        constantLucidityEnabledData = new MutableLiveData<>(constantLucidityEnabled);
        constantLucidityValue = sharedPreferences.getInt("contant_lucidity_value.v3", 6);
        constantLucidityValueData = new MutableLiveData<>(constantLucidityValue);

        PowerManager powerManager = (PowerManager) application.getSystemService(Context.POWER_SERVICE);
        // The controller gets the beeper value as loaded at this point; changing beeperEnabled on
        // this model later does not pass through this call.
        alarmController = new AlarmController(application,
                powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "luciddreaminducer:inducer"),
                beeperEnabled);
        // Exposed as read-only LiveData; in AlarmController only stop() writes to it.
        inducingLiveData = alarmController.inducingState;
        // observeForever has no lifecycle owner to end the subscription, so onCleared removes the
        // observer by hand; it must be called on the main thread.
        inducingLiveData.observeForever(inducingObserver);
    }

    // The WILD and reverse blinking presets; the inducer screen shows them when it opens.
    public void applyRecommendedSettings(int count, float timeBetween, float delay) {
        // Each field is set together with its LiveData so readers of either see the same preset;
        // power and beeper stay as they were, and nothing is written to the preferences here.
        inductionCount = count;
        inductionCountLiveData.setValue(count);
        this.timeBetween = timeBetween;
        timeBetweenLiveData.setValue(timeBetween);
        inductionDelay = delay;
        inductionDelayLiveData.setValue(delay);
    }

    @Override
    protected void onCleared() {
        inducingLiveData.removeObserver(inducingObserver);
    }
}
