package com.lanvetor.apprendrelefrancaisrapidement;

import android.app.Application;

import com.onesignal.OneSignal;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Enable verbose OneSignal logging.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.K0(this);
        // The placeholder app id must be replaced with a real one for pushes to work.
        OneSignal.x1("YOUR_ONESIGNAL_APP_ID");


    }
}
