package app.inventory.service.alarm;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs an induction session: one vibration, or one beep with the beeper enabled, after each delay
 * in turn.
 */
public final class AlarmController {
    // Power runs from 1 to 10, as on the power picker.
    private static final int MAX_POWER = 10;
    private static final int INDUCTION_MS = 500;

    public final Context context;
    public final PowerManager.WakeLock wakeLock;
    public boolean beeperEnabled;
    public int power;
    /**
     * Seconds; each is the wait after the previous induction, the first the wait after start.
     */
    public final List<Float> delays = new ArrayList<>();
    public final MutableLiveData<Boolean> inducingState = new MutableLiveData<>(false);

    private final Handler handler = new Handler(Looper.getMainLooper());

    public AlarmController(Context context, PowerManager.WakeLock wakeLock, boolean beeperEnabled) {
        this.context = context;
        this.wakeLock = wakeLock;
        this.beeperEnabled = beeperEnabled;
    }

    public void scheduleAlarms() {
        long at = 0;
        for (int i = 0; i < delays.size(); i++) {
            at += (long) (delays.get(i) * 1000);
            final boolean last = i == delays.size() - 1;
            handler.postDelayed(() -> {
                testAlarm(power);
                // The last induction ends the session.
                if (last) {
                    stop();
                }
            }, at);
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        inducingState.setValue(false);
    }

    // One induction now, stronger or louder as power rises.
    public void testAlarm(int power) {
        if (beeperEnabled) {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_ALARM, power * ToneGenerator.MAX_VOLUME / MAX_POWER);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, INDUCTION_MS);
            // Released once the beep is over, by a handler of its own so that stop() keeps it.
            new Handler(Looper.getMainLooper()).postDelayed(tone::release, INDUCTION_MS);
        } else {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VibrationEffect.createOneShot(INDUCTION_MS, power * 255 / MAX_POWER));
        }
    }
}
