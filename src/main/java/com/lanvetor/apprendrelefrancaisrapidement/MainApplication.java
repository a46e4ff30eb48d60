package com.lanvetor.apprendrelefrancaisrapidement;

import android.app.Application;

import com.onesignal.OneSignal;

import app.learning.LearningDatabase;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Every entry point opens learning.db, so it is copied from the assets before any of them.
        new LearningDatabase(this).copyDatabaseIfMissing();
        // Enable verbose OneSignal logging.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.K0(this);
        // The placeholder app id must be replaced with a real one for pushes to work.
        OneSignal.x1("YOUR_ONESIGNAL_APP_ID");


    }
}
