// Stand-in for the ad SDK's ad size (not served): an adaptive banner of the given width in dp.
package z2;

import android.content.Context;

public class g_2 {
    final int widthDp;

    private g_2(int widthDp) {
        this.widthDp = widthDp;
    }

    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp);
    }
}
