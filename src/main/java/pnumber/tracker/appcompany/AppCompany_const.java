/*
 * Holds the ad unit and placement ids used by the ad-loading screens, plus isActive_adMob, which
 * MainActivity checks before giving the AdMob interstitial its unit id and loading either
 * interstitial. The fields are non-final statics, so a runtime change is seen by every later
 * reader.
 */
package pnumber.tracker.appcompany;

public class AppCompany_const
{
    public static String NATIVE_AD_PUB_ID="YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    public static String INTRESTITIAL_AD_PUB_ID="YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static String BANNER_AD_PUB_ID="YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static boolean  isActive_adMob=true;
    public static String FB_NATIVE_ID="YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String FB_INTRESTITIAL_ID1="YOUR_FB_INTERSTITIAL_PLACEMENT_ID_1";
    public static String FB_INTRESTITIAL_ID2="YOUR_FB_INTERSTITIAL_PLACEMENT_ID_2";
    public static String FB_INTRESTITIAL_ID3="YOUR_FB_INTERSTITIAL_PLACEMENT_ID_3";
    public static String FB_NATIVE_BANNER_ID1="YOUR_FB_NATIVE_BANNER_PLACEMENT_ID_1";
    public static String FB_NATIVE_BANNER_ID2="YOUR_FB_NATIVE_BANNER_PLACEMENT_ID_2";
}
