// Stand-in for the ad SDK's interstitial (not served): there is no ad network here, so every load
// answers through the callback's failure with a message, and no interstitial is ever made.
package i3;

import android.app.Activity;
import android.content.Context;

import z2.f_2;
import z2.l_2;
import z2.m_2;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        callback.a(new m_2("No ad network: no ad loaded for " + adUnitId));
    }

    public abstract void d(Activity activity);

    public abstract void b(l_2 callback);
}
