/*
 * Checks the reminder path with Robolectric shadows. A boot broadcast must schedule one repeating
 * alarm at the time read from preferences. The service that alarm starts must post a notification
 * for the phrase it stores. The widget must render the phrase whose id sits in preferences. The
 * code under test shares state only through the default SharedPreferences keys "alarmTime2" and
 * "id".
 */
package com.lanvetor.apprendrelefrancaisrapidement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import app.learning.LearningDatabase;

/** The phrase of the day: boot re-arms the daily alarm, the service notifies, the widget shows it. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same default preferences file the app reads; tests write with commit so values
     * land before the code under test runs.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * This is the one intent both the notification and the widget must fire. The -1 default makes
     * a missing id extra fail the comparison.
     */
    private static void assertOpensPhraseOfTheDay(Intent intent, int id) {
        assertEquals(learnActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("qteday", intent.getStringExtra("mode"));
        assertEquals(id, intent.getIntExtra("id", -1));
    }

    @Test
    public void bootArmsDailyAlarmThatStartsNotifyService() {
        // The boot receiver takes the trigger time from "alarmTime2", and the exact match at the
        // trigger check shows the value is passed through unchanged.
        prefs.edit().putLong("alarmTime2", 1_700_000_000_000L).commit();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // sendBroadcast queues delivery on the main looper; idling it runs the receiver before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(1_700_000_000_000L, alarm.triggerAtTime);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // getSavedIntent reads the intent held inside the alarm's PendingIntent.
        Intent service = shadowOf(alarm.operation).getSavedIntent();
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        assertEquals(NotifyService.class.getName(), service.getComponent().getClassName());
        // NotifyService only does work when this extra is true.
        assertTrue(service.getBooleanExtra("com.lanvetor.apprendrelefrancaisrapidement.INTENT_NOTIFY", false));
    }

    @Test
    public void notifyServicePostsPhraseOfTheDayAndStoresItsId() {
        Intent start = new Intent(app, NotifyService.class)
                .putExtra("com.lanvetor.apprendrelefrancaisrapidement.INTENT_NOTIFY", true);
        // create then startCommand (flags 0, startId 1) mirror a system start, and the extra makes
        // the service pick a phrase.
        Robolectric.buildService(NotifyService.class, start).create().startCommand(0, 1);

        // The test reads back the id the service stored instead of recomputing the day-of-year
        // choice, so it passes on any date.
        int id = prefs.getInt("id", -1);
        String phrase = new LearningDatabase(app).findById(id).getPhrase();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        // The notification text must be the stored phrase.
        assertEquals(phrase, posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertOpensPhraseOfTheDay(shadowOf(posted.get(0).contentIntent).getSavedIntent(), id);
    }

    @Test
    public void widgetShowsStoredPhraseAndTapOpensIt() {
        // With id 3 preset, the widget must show that row.
        prefs.edit().putInt("id", 3).commit();

        // createWidget runs WidgetProvider's update and inflates the remote views, so the view
        // holds what the provider set.
        int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider.class, R.layout.widget_layout);
        TextView view = (TextView) shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);

        // The exact match, including the line break and " - ", pins the widget's text format.
        assertEquals("Comment allez-vous ?\n - ", view.getText().toString());
        // The click fires the widget's pending intent, which is recorded at application level.
        view.performClick();
        assertOpensPhraseOfTheDay(shadowOf(app).getNextStartedActivity(), 3);
    }
}
