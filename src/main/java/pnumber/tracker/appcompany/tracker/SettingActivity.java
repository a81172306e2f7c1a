package pnumber.tracker.appcompany.tracker;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import pnumber.tracker.appcompany.R;

/**
 * Caller-info settings, kept in the app's default preferences under MyApplication's keys:
 * show caller info on incoming calls (on by default) and the toast position ("0" top, "1" centre,
 * "2" bottom; top by default).
 */
public class SettingActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting);
    }

    public static boolean getIncomingCallNotify(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true);
    }

    public static String getNotificationPosition(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "0");
    }
}
