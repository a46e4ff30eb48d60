// Stand-in for the push service's SDK (not served): there is no push service here, so it does
// nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum LOG_LEVEL { VERBOSE, NONE }

    public static void setLogLevel(LOG_LEVEL log, LOG_LEVEL visual) {
    }

    public static void K0(Context appContext) {
    }

    public static void x1(String id) {
    }
}
