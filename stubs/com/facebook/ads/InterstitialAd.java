// Stand-in for Facebook Audience Network SDK: interstitial ad that never loads (not the real SDK).
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /** Does nothing and calls no callback: no ad is ever loaded. */
    public void loadAd() {
    }

    /** Always false: no ad is ever loaded. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Does nothing. */
    public void show() {
    }
}
