// Stand-in for the ad SDK's entry point (not served): initialisation calls its listener back at
// once.
package z2;

import android.content.Context;

public class o_2 {
    public static void a(Context context, e3.c_2 listener) {
        listener.a(new e3.b_2());
    }
}
