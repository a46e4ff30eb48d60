// Stand-in for the push service's SDK (not served): it keeps what it is given and sends nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum LOG_LEVEL { VERBOSE, NONE }

    static LOG_LEVEL logLevel, visualLevel;
    static Context context;
    static String appId;

    public static void setLogLevel(LOG_LEVEL log, LOG_LEVEL visual) {
        logLevel = log;
        visualLevel = visual;
    }

    public static void K0(Context appContext) {
        context = appContext;
    }

    public static void x1(String id) {
        appId = id;
    }
}
