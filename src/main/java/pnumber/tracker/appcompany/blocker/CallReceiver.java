package pnumber.tracker.appcompany.blocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import org.json.JSONArray;
import org.json.JSONException;

import pnumber.tracker.appcompany.blocker.sqlite.DataHelper;

/**
 * Ends a ringing call while the blocker is on (start_stop flag 1) when the number is the same phone
 * number as a blocked one, as PhoneNumberUtils.compare judges it (spaces, brackets, dashes and a
 * country code aside), or starts with a blocked pattern.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (!TelephonyManager.EXTRA_STATE_RINGING.equals(state) || number == null
                || new Start_Stop_Prefrence(context).get_start_stop_service() != 1) {
            return;
        }
        if (isBlocked(context, number)) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            telecomManager.endCall();
        }
    }

    private boolean isBlocked(Context context, String number) {
        DataHelper data_helper = new DataHelper(context);
        try {
            data_helper.open();
            JSONArray blocked = data_helper.getRecordSet("SELECT phone_no FROM black_listno_tbl_new");
            for (int i = 0; i < blocked.length(); i++) {
                if (PhoneNumberUtils.compare(number, blocked.getJSONObject(i).getString("phone_no"))) {
                    return true;
                }
            }
            JSONArray patterns = data_helper.getRecordSet(
                    "SELECT id FROM patern_listno_tbl_new WHERE substr(?, 1, length(patern_no)) = patern_no", number);
            return patterns.length() > 0;
        } catch (JSONException e) {
            return false;
        } finally {
            data_helper.CloseDb();
        }
    }
}
