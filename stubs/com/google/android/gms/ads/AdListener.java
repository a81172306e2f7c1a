// Stand-in for Google Mobile Ads SDK: ad event callbacks; never invoked since no ad loads (not the real SDK).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
