/*
 * Feeds phone-state intents straight to CallReceiver and counts how often it asks telecom to end
 * the call. A custom TelecomManager shadow replaces Robolectric's and counts endCall. Before each
 * test two numbers and one prefix pattern are blocked, so each test varies only the state, the
 * incoming number or the blocker switch.
 */
package pnumber.tracker.appcompany.blocker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTelecomManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallReceiverTest.RecordingTelecomManager.class)
public class CallReceiverTest {

    /** Robolectric's telecom, plus a count of the calls ended. */
    @Implements(TelecomManager.class)
    public static class RecordingTelecomManager extends ShadowTelecomManager {
        /**
         * Incremented on each endCall and read back through Shadow.extract after the receiver
         * returns.
         */
        int ended;

        @Implementation
        @Override
        public boolean endCall() {
            // Reports success without ending anything, so the receiver carries on as if the call
            // had ended.
            ended++;
            return true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void blockNumberAndPattern() {
        Add_blockNo_Activity1Test.sql("insert into black_listno_tbl_new(id, phone_no, name) values(NULL, '5551234', '')");
        // Stored with a plus sign and spaces, to match a ringing number written without them.
        Add_blockNo_Activity1Test.sql("insert into black_listno_tbl_new(id, phone_no, name) values(NULL, '+44 20 7946 0099', '')");
        Add_blockNo_Activity1Test.sql("insert into patern_listno_tbl_new(id, patern_no, name) values(NULL, '140', '')");
    }

    /** Delivers a phone-state change to the receiver and counts the calls it ended. */
    private int endedFor(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        // Calls onReceive directly rather than broadcasting, so the receiver runs synchronously
        // before the count is read.
        new CallReceiver().onReceive(app, intent);
        // Extracts the shadow behind the system service the app sees, which holds the count.
        RecordingTelecomManager telecom = Shadow.extract(app.getSystemService(TelecomManager.class));
        return telecom.ended;
    }

    @Test
    public void ringingBlockedNumberIsEnded() {
        assertEquals(1, endedFor(TelephonyManager.EXTRA_STATE_RINGING, "5551234"));
    }

    @Test
    public void ringingNumberIsEndedWhenItIsABlockedNumberWrittenAnotherWay() {
        // The digits equal the stored "+44 20 7946 0099" with the spaces removed.
        assertEquals(1, endedFor(TelephonyManager.EXTRA_STATE_RINGING, "+442079460099"));
    }

    @Test
    public void ringingNumberStartingWithABlockedPatternIsEnded() {
        // Ended because the number begins with the blocked pattern 140.
        assertEquals(1, endedFor(TelephonyManager.EXTRA_STATE_RINGING, "1409998887"));
    }

    @Test
    public void otherNumberIsNotEnded() {
        // Holds 140 only in the middle and matches no stored number, so neither rule applies.
        assertEquals(0, endedFor(TelephonyManager.EXTRA_STATE_RINGING, "5559140"));
    }

    @Test
    public void nothingIsEndedWhileTheBlockerIsOff() {
        // Passing 0 switches the blocker off before the call arrives.
        new Start_Stop_Prefrence(app).start_stop_service(0);
        assertEquals(0, endedFor(TelephonyManager.EXTRA_STATE_RINGING, "5551234"));
    }

    @Test
    public void otherPhoneStatesAreIgnored() {
        // Only a ringing state leads to an end-call, even for a blocked number or a number
        // matching a pattern.
        assertEquals(0, endedFor(TelephonyManager.EXTRA_STATE_OFFHOOK, "5551234"));
        assertEquals(0, endedFor(TelephonyManager.EXTRA_STATE_IDLE, "1401112223"));
    }
}
