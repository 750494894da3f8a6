/*
 * Reads the enabled flag and value that the constant lucidity fragment saves under the same keys
 * in the app-private preferences file, and when the flag is set passes them to
 * LucidAlarmScheduler.
 */
package com.k560.luciddreaminducer.engine.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.inventory.core.engine.alarm.LucidAlarmScheduler;

public final class BootReceiver extends BroadcastReceiver {

    // Schedules constant lucidity again if it was left enabled
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "com.k560.luciddreaminducer", Context.MODE_PRIVATE);
        boolean isEnabled = sharedPref.getBoolean("constantLucidity.enabled.v3", false);
        if(isEnabled)
        {
            // Falls back to 6 when no value was saved; the third argument below is fixed to true,
            // matching the enabled state just checked.
            int value = sharedPref.getInt("contant_lucidity_value.v3",6);
            LucidAlarmScheduler.schedule(context, value, true, false);
        }
    }
}
