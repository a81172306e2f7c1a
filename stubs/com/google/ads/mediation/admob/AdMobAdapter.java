// Stand-in for Google Mobile Ads SDK: AdMob adapter class, used only as a key for network extras (not the real SDK).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
