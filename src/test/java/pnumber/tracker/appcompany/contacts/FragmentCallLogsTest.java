/*
 * Fills the fake call log and contacts, opens the dialer on its call-log tab and checks how each
 * call row is shown: date header, name, number, location, operator and call-type icon. It also
 * follows a row click to the detail screen and a long click to the call and SMS actions. The
 * second test checks that a call from years ago gets a dated header and that every phone-lookup
 * cursor the screen opened was closed.
 */
package pnumber.tracker.appcompany.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

import pnumber.tracker.appcompany.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pnumber.tracker.appcompany.contacts.Dialer.row;
import static pnumber.tracker.appcompany.contacts.Dialer.text;

@RunWith(RobolectricTestRunner.class)
public class FragmentCallLogsTest {

    @Test
    public void listsCallsNewestFirstAndOpensDetailCallAndSms() {
        long now = System.currentTimeMillis();
        // An older day whose day of month differs from today's.
        int day = new GregorianCalendar().get(Calendar.DATE) % 28 + 1;
        // The formula always gives 1 to 28, which is valid in December and never equals today's
        // day: today 5 gives 6, today 28 gives 1.
        long older = new GregorianCalendar(2025, Calendar.DECEMBER, day, 13, 29).getTimeInMillis();
        // The provider sorts with the app's own order, so the row order checked below is the
        // app's. The newest call is Ann's, then the toll-free call one second earlier, then the
        // old missed call.
        DeviceProvider.calls(
                new Object[]{"123", older, 0, CallLog.Calls.MISSED_TYPE, null},
                new Object[]{"9810012345", now, 60, CallLog.Calls.INCOMING_TYPE, "Ann"},
                new Object[]{"18004190000", now - 1000, 5, CallLog.Calls.OUTGOING_TYPE, null});
        // Registers the contacts provider so the phone lookup for 9810012345 finds Ann.
        DeviceProvider.contacts("Ann", "9810012345");
        // Tab 2 is CALL LOGS.
        Main_Dialer_Activity activity = Dialer.open(2);
        ListView list = activity.findViewById(R.id.listCallLogs);
        assertEquals(3, list.getAdapter().getCount());

        View first = row(list, 0);
        // The newest row starts today's group, so it carries the "Today" header.
        assertEquals("Today", text(first, R.id.textViewDateHeader));
        assertEquals("Ann", text(first, R.id.textViewName));
        assertEquals("9810012345", text(first, R.id.textViewNumber));
        // Location and operator come from the number's series. The finder test maps 98100 to Delhi
        // and Airtel.
        assertEquals("Delhi", text(first, R.id.textViewLocationLogs));
        assertEquals("Airtel", text(first, R.id.txtServiceProvider));
        // iconOf compares the resource id the drawable was built from, not the drawable itself.
        assertEquals(R.drawable.insmall, iconOf(first, R.id.imageViewCAllType));

        View second = row(list, 1);
        // The second call falls on the same day as the first, so its header is hidden rather than
        // repeated.
        assertEquals(View.GONE, second.findViewById(R.id.textViewDateHeader).getVisibility());
        // There is no cached name and no contact for this number, so it shows as unsaved.
        assertEquals("Unsaved", text(second, R.id.textViewName));
        assertEquals("Toll Free Number", text(second, R.id.textViewLocationLogs));
        assertEquals(R.drawable.outsmall, iconOf(second, R.id.imageViewCAllType));

        View third = row(list, 2);
        String date = String.format("%02d Dec 2025", day);
        // %02d zero-pads the day, so day 6 becomes "06 Dec 2025".
        assertEquals(date, text(third, R.id.textViewDateHeader));
        // The time is 13:29 in 12-hour form, placed after the date with " \n " between them.
        assertEquals(date + " \n 01:29 PM", text(third, R.id.textViewTimeLogs));
        assertEquals("Unknown Location", text(third, R.id.textViewLocationLogs));
        assertEquals(R.drawable.miscallsmall, iconOf(third, R.id.imageViewCAllType));

        // A plain click opens the detail screen and passes the row's number as CONTACTNUMBER.
        list.performItemClick(second, 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowCallLogsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("18004190000", detail.getStringExtra("CONTACTNUMBER"));

        // The long click must return true (consumed) and shows a dialog holding call and SMS
        // actions.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9810012345", call.getDataString());

        // A second long click opens a fresh dialog for the SMS path.
        list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lin_sms).performClick();
        assertEquals("smsto:9810012345", shadowOf(activity).getNextStartedActivity().getDataString());
        // Choosing SMS also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anOldNewestCallIsDatedAndEachRowClosesItsContactLookup() {
        // January has 31 days, so today's day of month is always a valid date in it.
        int day = new GregorianCalendar().get(Calendar.DATE);
        long old = new GregorianCalendar(2020, Calendar.JANUARY, day, 9, 0).getTimeInMillis();
        DeviceProvider.calls(new Object[]{"9810012345", old, 60, CallLog.Calls.INCOMING_TYPE, null});
        DeviceProvider contacts = DeviceProvider.contacts("Ann", "9810012345");
        ListView list = Dialer.open(2).findViewById(R.id.listCallLogs);
        // A newest call from 2020 is not today, so the header shows its date instead of "Today".
        assertEquals(String.format("%02d Jan 2020", day), text(row(list, 0), R.id.textViewDateHeader));
        // At least one lookup must have happened, so the loop below cannot pass on an empty list.
        assertFalse(contacts.lookups.isEmpty());
        for (Cursor lookup : contacts.lookups) {
            assertTrue(lookup.isClosed());
        }
    }

    /**
     * Robolectric records the resource id each drawable was created from.
     */
    private static int iconOf(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
