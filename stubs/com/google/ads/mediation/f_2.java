// Stand-in for the ad SDK's mediation extras type (not served).
package com.google.ads.mediation;

public interface f_2 {
}
