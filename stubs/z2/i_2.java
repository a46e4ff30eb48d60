// Stand-in for the ad SDK's banner view (not served): there is no ad network here, so it shows
// nothing.
package z2;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void b(f_2 request) {
    }
}
