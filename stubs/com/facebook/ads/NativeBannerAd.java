// Stand-in for Facebook Audience Network SDK: native banner ad whose load always fails at once, so callers fall back (not the real SDK).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public final class NativeBannerAd implements Ad {

    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Reports onError(this, error) to the listener synchronously: no ad is ever loaded. */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No ad available (stand-in SDK)"));
        }
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    /** Does nothing. */
    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
    }

    /** Does nothing. */
    public void unregisterView() {
    }
}
