// Stand-in for Google Consent SDK: consent status values (not the real SDK).
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
