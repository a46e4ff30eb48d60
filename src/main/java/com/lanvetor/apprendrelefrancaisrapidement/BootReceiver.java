/*
 * Re-arms the reminder when a broadcast arrives. The time saved under "alarmTime2" in default
 * shared preferences is read back, falling back to the current time, and handed with the context
 * to ReminderAlarm to run.
 */
package com.lanvetor.apprendrelefrancaisrapidement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

import app.learning.ReminderAlarm;

public class BootReceiver extends BroadcastReceiver {

    /**
     * Reassigned on each onReceive, so nothing from an earlier broadcast is reused.
     */
    SharedPreferences prefs;
    @Override
    public void onReceive(Context context, Intent intent) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        Calendar calendar = Calendar.getInstance();

        // Restore the saved reminder time.
        calendar.setTimeInMillis(prefs.getLong("alarmTime2", System.currentTimeMillis()));

        new ReminderAlarm(context, calendar).run();

    }
}
