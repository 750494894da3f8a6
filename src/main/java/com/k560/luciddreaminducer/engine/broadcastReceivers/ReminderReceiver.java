/*
 * Turns each reminder broadcast into one notification on its own channel. Tapping the notification
 * starts MainDrawerActivity with the showRealityTestsDialog extra set.
 */
package com.k560.luciddreaminducer.engine.broadcastReceivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.k560.luciddreaminducer.MainDrawerActivity;
import com.k560.luciddreaminducer.R;

public final class ReminderReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "constant_lucidity";

    // Posts the constant lucidity reminder; its tap opens the reality tests page
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists only refreshes its name, so doing it on every
        // broadcast makes sure the channel is there the first time.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver's
        // context, not from an activity.
        Intent open = new Intent(context, MainDrawerActivity.class)
                .putExtra("showRealityTestsDialog", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder reuse one PendingIntent and
        // refresh its extras.
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_reminder)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(PendingIntent.getActivity(context, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();
        // The fixed id 1 makes a new reminder replace the previous notification instead of adding
        // another; auto cancel removes it when tapped.
        manager.notify(1, notification);
    }
}
