/*
 * Wraps a private string-keyed HashMap and offers only read access by key; getValue returns null
 * when the key is absent.
 */
package app.ads;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.ads.mediation.f_2;

import java.util.HashMap;

@Deprecated
public final class MediationExtras implements f_2 {
  private final HashMap<String, Object> values = new HashMap();

  @RecentlyNullable
  public Object getValue(@RecentlyNonNull String key) {
    return this.values.get(key);
  }
}
