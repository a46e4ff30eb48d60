/*
 * Schedules a daily repeating RTC_WAKEUP alarm that starts NotifyService with a notify extra,
 * first firing at the given calendar time. Only run registers the alarm; the constructor just
 * captures the context, the AlarmManager and the calendar.
 */
package app.learning;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanvetor.apprendrelefrancaisrapidement.NotifyService;

import java.util.Calendar;

public class ReminderAlarm implements Runnable
{

    private final AlarmManager alarmManager;
    private final Context context;
    private final Calendar calendar;

    public ReminderAlarm(Context context, Calendar cal) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        calendar = cal;
    }

    @Override
    public void run()
    {

        Intent intent = new Intent(context, NotifyService.class);
        intent.putExtra("com.lanvetor.apprendrelefrancaisrapidement.INTENT_NOTIFY", true);

        // Request code 0 and flags 0 make each call to run match the same PendingIntent, so the
        // new repeating alarm replaces any earlier one set with it.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                intent, 0);

        // Repeat once a day
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                pendingIntent);
    }
}
