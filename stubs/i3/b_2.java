// Stand-in for the ad SDK's interstitial load callback (not served): failed, loaded.
package i3;

import z2.m_2;

public interface b_2 {
    void a(m_2 error);

    void b(a_2 ad);
}
