package app.inventory.core.engine.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.k560.luciddreaminducer.engine.broadcastReceivers.ReminderReceiver;

/**
 * Schedules the constant lucidity reminders. There is one reminder at most: scheduling again
 * replaces it.
 */
public final class LucidAlarmScheduler {

    /**
     * @param hours     the time between two reminders
     * @param enabled   false cancels the reminder
     * @param remindNow whether the first reminder comes at once; every caller passes false, so it
     *                  comes after one interval
     */
    public static void schedule(Context context, int hours, boolean enabled, boolean remindNow) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The same request code and intent give the same PendingIntent, which replaces or cancels
        // the earlier alarm.
        PendingIntent reminder = PendingIntent.getBroadcast(context, 0,
                new Intent(context, ReminderReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (enabled) {
            long interval = hours * AlarmManager.INTERVAL_HOUR;
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval,
                    interval, reminder);
        } else {
            alarmManager.cancel(reminder);
        }
    }
}
