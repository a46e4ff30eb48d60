// Stand-in for the ad SDK's network adapter (not served): only its class names the request extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
