package pnumber.tracker.appcompany.simphone;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The IMEI and SIM state of each SIM slot (0 and 1), read from the device's TelephonyManager when
 * getInstance is called. Reading the IMEI needs the READ_PHONE_STATE permission the manifest asks
 * for. Before Android 8.0 only the first slot can be read.
 */
public class TelephonyInfo {

    private String imeiSIM1;
    private String imeiSIM2;
    private boolean isSIM1Ready;
    private boolean isSIM2Ready;

    public static TelephonyInfo getInstance(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        TelephonyInfo telephonyInfo = new TelephonyInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            telephonyInfo.imeiSIM1 = telephonyManager.getImei(0);
            telephonyInfo.imeiSIM2 = telephonyManager.getImei(1);
            telephonyInfo.isSIM1Ready = telephonyManager.getSimState(0) == TelephonyManager.SIM_STATE_READY;
            telephonyInfo.isSIM2Ready = telephonyManager.getSimState(1) == TelephonyManager.SIM_STATE_READY;
        } else {
            telephonyInfo.imeiSIM1 = telephonyManager.getDeviceId();
            telephonyInfo.isSIM1Ready = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
        }
        return telephonyInfo;
    }

    public String getImeiSIM1() {
        return imeiSIM1;
    }

    public String getImeiSIM2() {
        return imeiSIM2;
    }

    public boolean isSIM1Ready() {
        return isSIM1Ready;
    }

    public boolean isSIM2Ready() {
        return isSIM2Ready;
    }

    /** True when the second slot has an IMEI of its own. */
    public boolean isDualSIM() {
        return imeiSIM2 != null;
    }
}
