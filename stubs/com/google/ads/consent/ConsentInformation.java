// Stand-in for Google Consent SDK: cannot locate the device, so it always reports UNKNOWN status in an EEA-or-unknown location (not the real SDK).
package com.google.ads.consent;

import android.content.Context;

public final class ConsentInformation {

    private static ConsentInformation instance;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    /** Calls back synchronously with ConsentStatus.UNKNOWN. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }

    /** Always true: the location is unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
