// Stand-in for Facebook Audience Network SDK: common type of the ad objects passed to callbacks (not the real SDK).
package com.facebook.ads;

public interface Ad {
}
