// Stand-in for the ad SDK's request (not served): holds the keywords and network extras given.
package z2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class f_2 {
    final List<String> keywords = new ArrayList<>();
    final Map<Class<?>, Bundle> extras = new HashMap<>();

    public static class a_2 {
        private final f_2 request = new f_2();

        public a_2 a(String keyword) {
            request.keywords.add(keyword);
            return this;
        }

        public a_2 b(Class<?> adapter, Bundle networkExtras) {
            request.extras.put(adapter, networkExtras);
            return this;
        }

        public f_2 c() {
            return request;
        }
    }
}
