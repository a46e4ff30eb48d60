package com.lanvetor.apprendrelefrancaisrapidement;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import app.learning.LearnItem;
import app.learning.LearningDatabase;

public class WidgetProvider extends AppWidgetProvider {

    private LearnItem item;
    private LearningDatabase repository;
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // For each widget that needs an update, get the text that we should display:
        //   - Create a RemoteViews object for it
        //   - Set the text in the RemoteViews object
        //   - Tell the AppWidgetManager to show that views object for the widget.
        repository = new LearningDatabase(context.getApplicationContext());
        // Every widget instance of this provider is updated, not just the ids passed in.
        for (int widgetId : appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class))) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Uses the last stored item id, falling back to 8 when none has been saved. findById
            // must return an item, because the result is dereferenced without a null check.
            int lastId = prefs.getInt("id", 8);

            item = repository.findById(lastId);
            RemoteViews rv = new RemoteViews(context.getPackageName(),
                    R.layout.widget_layout);
            rv.setTextViewText(R.id.update,item.getPhrase()+"\n - ");

            // Create an intent to launch learnActivity
            Intent intent = new Intent(context, learnActivity.class);
            intent.putExtra("id", lastId);
            intent.putExtra("mode", "qteday");

            // This line is what makes the click perform an action
            rv.setOnClickPendingIntent(R.id.update,
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

            appWidgetManager.updateAppWidget(widgetId, rv);

        }
    }

}
