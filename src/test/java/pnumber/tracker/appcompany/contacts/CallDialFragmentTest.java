/*
 * Drives the dial pad page of the dialer screen under Robolectric. Contacts are seeded as name,
 * number pairs through DeviceProvider before the screen opens. Key presses are plain clicks on the
 * pad's views. The typed number is read back from the input field. Calls are checked through the
 * intent that the screen starts. Two tests replace the background executor to control when contact
 * loads run, so that both load ordering and loads finishing after the screen is destroyed are
 * covered.
 */
package pnumber.tracker.appcompany.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.blocker.MyApplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pnumber.tracker.appcompany.contacts.Dialer.row;
import static pnumber.tracker.appcompany.contacts.Dialer.text;

@RunWith(RobolectricTestRunner.class)
public class CallDialFragmentTest {

    /**
     * Holds the screen the latest open returned; press and typed both read it, so open must come
     * first.
     */
    private Main_Dialer_Activity activity;

    /**
     * Arguments are name, number pairs, where a null name is allowed, e.g. "Ann", "5550100".
     */
    private Main_Dialer_Activity open(String... contacts) {
        DeviceProvider.contacts(contacts);
        return activity = Dialer.open(0);
    }

    private void press(int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
    }

    private String typed() {
        return ((EditText) activity.findViewById(R.id.dial_pad_inputtext)).getText().toString();
    }

    @Test
    public void keysAppendDeleteRemovesLastAndLongPressClears() {
        open();
        press(R.id.dial_pad_rel_no_1, R.id.dial_pad_rel_no_2, R.id.dial_pad_rel_no_3, R.id.dial_pad_rel_no_4,
                R.id.dial_pad_rel_no_5, R.id.dial_pad_rel_no_6, R.id.dial_pad_rel_no_7, R.id.dial_pad_rel_no_8,
                R.id.dial_pad_rel_no_9, R.id.dial_pad_rel_no_star, R.id.dial_pad_rel_no_0, R.id.dial_pad_rel_no_hash);
        // Twelve keys append their characters in press order.
        assertEquals("123456789*0#", typed());
        press(R.id.dial_pad_delete);
        assertEquals("123456789*0", typed());
        // A long press on delete clears the whole input, while a single press removes only the
        // last character.
        activity.findViewById(R.id.dial_pad_delete).performLongClick();
        assertEquals("", typed());
    }

    @Test
    public void typedDigitsListMatchingContactsAndAPickCallsAfterYes() {
        open("Ann", "5550100", "Bob", "7771234");
        // "55" matches Ann's 5550100 but not Bob's 7771234, so one row is listed and the
        // add-to-contact entry is hidden.
        press(R.id.dial_pad_rel_no_5, R.id.dial_pad_rel_no_5);
        ListView list = activity.findViewById(R.id.dial_pad_contacts_listview);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.dial_pad_add_to_contact_layout).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View ann = row(list, 0);
        assertEquals("Ann", text(ann, R.id.contact_row_txt_name));

        // Picking a contact asks for confirmation first; the call starts only after yes.
        list.performItemClick(ann, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to call Ann ?", text(dialog.getWindow().getDecorView(), R.id.dialog_conform_txt_message));
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());
    }

    @Test
    public void callButtonAsksForANumberThenCallsIt() {
        open();
        press(R.id.dial_floating_btn_call);
        assertEquals("Plese enter number!", ShadowToast.getTextOfLatestToast());
        // An empty input shows a toast and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        press(R.id.dial_pad_rel_no_1, R.id.dial_pad_rel_no_2, R.id.dial_floating_btn_call);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12", call.getDataString());
        // The input is cleared once a call has been placed.
        assertEquals("", typed());

        press(R.id.dial_pad_rel_no_star, R.id.dial_pad_rel_no_1, R.id.dial_pad_rel_no_hash, R.id.dial_floating_btn_call);
        // Read from the decoded scheme-specific part, because a # in a raw URI string is escaped
        // or taken as a fragment.
        assertEquals("*1#", shadowOf(activity).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    @Test
    public void aNamelessContactIsFoundByNumber() {
        // A contact with no name is still matched by its number.
        open(null, "5550100");
        press(R.id.dial_pad_rel_no_5);
        ListView list = activity.findViewById(R.id.dial_pad_contacts_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("5550100", text(row(list, 0), R.id.contact_row_txt_phone_no));
    }

    @Test
    public void contactsTheDialPadLoadsAreFoundInNameOrder() {
        DeviceProvider.contacts("Bob", "5550100", "Ann", "5550111");
        List<Runnable> loads = new ArrayList<>();
        // Queues every background load instead of running it, so the test decides which load
        // finishes.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        activity = Robolectric.buildActivity(Main_Dialer_Activity.class).setup().get();
        // The dial pad's load ends; the contacts tab's is still queued behind it.
        loads.get(0).run();
        shadowOf(getMainLooper()).idle();
        press(R.id.dial_pad_rel_no_5);
        ListView list = activity.findViewById(R.id.dial_pad_contacts_listview);
        assertEquals("Ann", text(row(list, 0), R.id.contact_row_txt_name));
    }

    @Test
    public void contactsStillLoadingWhenTheScreenClosesDoNoHarm() {
        DeviceProvider.contacts("Ann", "5550100");
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        Robolectric.buildActivity(Main_Dialer_Activity.class).setup().pause().stop().destroy();
        // Setup queued two loads, and both run only after the screen has been destroyed.
        assertEquals(2, loads.size());
        loads.forEach(Runnable::run);
        // Passes as long as finishing loads on a destroyed screen throws nothing.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void addToContactsInsertsTheTypedNumber() {
        open();
        press(R.id.dial_pad_rel_no_1, R.id.dial_pad_rel_no_2, R.id.dial_pad_add_to_contact_layout);
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, insert.getData());
        // The typed number is kept in the shared static field as well as passed to the contacts
        // app as the phone extra.
        assertEquals("12", MyApplication.add_contact_no);
        assertEquals("12", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }
}
