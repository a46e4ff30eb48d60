/*
 * Does one short job per start. Only when the notify extra is true does it read the phrases, pick
 * one by day of year, store its id and post the notification. Either way the service stops itself
 * at the end of the call.
 */
package com.lanvetor.apprendrelefrancaisrapidement;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.List;

import app.learning.LearnItem;
import app.learning.LearningDatabase;

/**
 * Started by the daily ReminderAlarm: picks the phrase of the day, keeps its id under "id" for
 * the widget, and posts a notification that opens it in learnActivity.
 */
public class NotifyService extends Service {

    /**
     * On Android 8 and later, a notification only shows if a channel with this id exists, so the
     * channel creation and the builder must use the same id.
     */
    private static final String CHANNEL_ID = "daily";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without this extra set to true does no work and falls through to stopSelf.
        if (intent.getBooleanExtra("com.lanvetor.apprendrelefrancaisrapidement.INTENT_NOTIFY", false)) {
            List<LearnItem> learning = new LearningDatabase(this).findSortedByPhrase("");
            // The database must hold at least one phrase here. Example: with 16 phrases on day 45,
            // 45 % 16 = 13 picks the fourteenth entry, so the same day keeps giving the same
            // phrase while the list stays the same.
            LearnItem item = learning.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % learning.size());
            // apply writes in the background, and nothing in this method reads the value back.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("id", item.getId()).apply();

            Intent open = new Intent(this, learnActivity.class);
            open.putExtra("id", item.getId());
            // In mode "qteday", learnActivity shows this one phrase without its prev and next
            // buttons, as learnActivityTest checks.
            open.putExtra("mode", "qteday");

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Channels exist only from API 26. Calling this again on later runs keeps the channel
            // that already exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The fixed id 1 replaces yesterday's notification instead of adding another.
            // FLAG_UPDATE_CURRENT puts today's extras into the same request-0 PendingIntent, so a
            // tap opens the new phrase.
            manager.notify(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.fav)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(item.getPhrase())
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, 0, open,
                            PendingIntent.FLAG_UPDATE_CURRENT))
                    .build());
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service; the
        // next alarm starts it again.
        stopSelf();
        return START_NOT_STICKY;
    }
}
