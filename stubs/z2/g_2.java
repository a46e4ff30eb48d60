// Stand-in for the ad SDK's ad size (not served).
package z2;

import android.content.Context;

public class g_2 {
    public static g_2 a(Context context, int widthDp) {
        return new g_2();
    }
}
