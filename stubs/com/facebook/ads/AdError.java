// Stand-in for Facebook Audience Network SDK: error passed to onError callbacks (not the real SDK).
package com.facebook.ads;

public final class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
