// Stand-in for the ad SDK's request (not served): there is no ad network to send it to.
package z2;

import android.os.Bundle;

public class f_2 {

    public static class a_2 {
        public a_2 a(String keyword) {
            return this;
        }

        public a_2 b(Class<?> adapter, Bundle networkExtras) {
            return this;
        }

        public f_2 c() {
            return new f_2();
        }
    }
}
