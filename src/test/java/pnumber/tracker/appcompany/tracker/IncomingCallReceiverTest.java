/*
 * Sends phone-ringing broadcasts and checks the caller-info toast: contact name, operator, state
 * and where it sits. A contact is registered in the fake contacts provider before each test.
 * Numbers the lookup fails on give a plain "not found" toast. The last test changes the settings
 * screen to turn the toast off, then back on and to the bottom, and checks both effects.
 */
package pnumber.tracker.appcompany.tracker;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.contacts.DeviceProvider;
import pnumber.tracker.appcompany.tracker.sqlite.SQLiteAdapterContent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallReceiverTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The same application receives the broadcasts and opens the settings screen.
        app = RuntimeEnvironment.getApplication();
        // As MainActivity does on every start.
        new SQLiteAdapterContent(app);
        // The contact is stored with its +91 prefix, matching the number the first test rings.
        DeviceProvider.contacts("Asha Rao", "+919810012345");
    }

    /**
     * A ringing state with the caller's number is what the receiver acts on. Idling the main
     * looper delivers the broadcast so the toast exists before it is read.
     */
    private void ring(String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The caller-info toast uses a custom view, so its fields are read by id.
     */
    private String toastText(int id) {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(id)).getText().toString();
    }

    @Test
    public void knownNumberShowsCallerInfoAtTheTop() {
        ring("+919810012345");
        assertEquals("Asha Rao", toastText(R.id.toast_txt_contact_name));
        assertEquals("Airtel", toastText(R.id.toast_txt_operator_name));
        assertEquals("Delhi", toastText(R.id.toast_txt_state_name));
        // With the default setting the toast sits at the top, full width.
        assertEquals(Gravity.TOP | Gravity.FILL_HORIZONTAL, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    public void unknownNumberSaysNotFound() {
        // A number the lookup does not find gives a plain text toast.
        ring("+911234567890");
        assertEquals("Phone number not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsScreenTurnsCallerInfoOffAndMovesIt() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = settings.getListView();
        // Clicking the first item turns caller info off, so the ring shows no toast.
        list.performItemClick(null, 0, 0);
        ring("+919820012345");
        assertEquals(0, ShadowToast.shownToastCount());

        // The second click turns caller info back on. Item 1 opens the position list, and choosing
        // entry 2 moves the toast to the bottom, as the gravity check shows.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        AlertDialog positions = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(positions).clickOnItem(2);
        // ListPreference posts this dismissal to a dialog window that Robolectric leaves unattached.
        positions.dismiss();
        ring("+919820012345");
        Toast toast = ShadowToast.getLatestToast();
        // This number has no contact, so the name shows as "Unknown", while the operator still
        // comes from its series.
        assertEquals("Unknown", toastText(R.id.toast_txt_contact_name));
        assertEquals("Vodafone", toastText(R.id.toast_txt_operator_name));
        assertEquals(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, toast.getGravity());
    }
}
