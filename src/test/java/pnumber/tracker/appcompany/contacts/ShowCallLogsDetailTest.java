/*
 * Opens the call-log detail screen for one number over a fake call log and checks its header,
 * operator lines, per-type call totals and the list of that number's calls. It also checks a
 * recycled row and the labels for landline and toll-free numbers.
 */
package pnumber.tracker.appcompany.contacts;

import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

import pnumber.tracker.appcompany.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static pnumber.tracker.appcompany.contacts.Dialer.row;
import static pnumber.tracker.appcompany.contacts.Dialer.text;

@RunWith(RobolectricTestRunner.class)
public class ShowCallLogsDetailTest {

    /**
     * With no contacts registered, the name lookup finds nothing and the screen shows "Unsaved". A
     * blank CONTACTNAME is passed in.
     */
    private static ShowCallLogsDetail open(String number) {
        DeviceProvider.contacts();
        Intent intent = new Intent().putExtra("CONTACTNUMBER", number).putExtra("CONTACTNAME", " ");
        return Robolectric.buildActivity(ShowCallLogsDetail.class, intent).setup().get();
    }

    /**
     * Every call falls on 17 Dec 2026 at hour:29, so only the hour tells rows apart.
     */
    private static long at(int hour) {
        return new GregorianCalendar(2026, Calendar.DECEMBER, 17, hour, 29).getTimeInMillis();
    }

    @Test
    public void showsTotalsOperatorAndEveryCall() {
        String number = "+919447012345";
        // Four calls are to the number under test. The last, to another number, must not be
        // counted or listed.
        DeviceProvider.calls(
                new Object[]{number, at(9), 3600, CallLog.Calls.INCOMING_TYPE, null},
                new Object[]{number, at(10), 125, CallLog.Calls.INCOMING_TYPE, null},
                new Object[]{number, at(11), 0, CallLog.Calls.OUTGOING_TYPE, null},
                new Object[]{number, at(13), 0, CallLog.Calls.MISSED_TYPE, null},
                new Object[]{"9810012345", at(14), 50, CallLog.Calls.OUTGOING_TYPE, null});
        ShowCallLogsDetail activity = open(number);
        View screen = activity.getWindow().getDecorView();

        assertEquals("Unsaved", text(screen, R.id.textViewCallLogDetailName));
        assertEquals(number, text(screen, R.id.textViewCallLogDetailNumber));
        assertEquals("Bharat Sanchar Nigam Ltd.", text(screen, R.id.textViewCallDetailServiceProviderCompany));
        assertEquals("Kerala", text(screen, R.id.textViewCallDetailServiceProviderLocation));
        // Incoming calls are counted as 2, with durations 3600 + 125 = 3725 s, which shows as 1
        // Hour 2 Mins 5 Seconds.
        assertEquals("Number Of Calls : 2", text(screen, R.id.textViewCallLogDetailIncomingCalls));
        assertEquals("Total  Duration  : 1 Hour 2 Mins 5 Seconds", text(screen, R.id.textViewCallLogDetailIncomingCallsDuration));
        assertEquals("Number Of Calls : 1", text(screen, R.id.textViewCallLogDetailOutgoingCalls));
        // The only outgoing call lasted 0 s, so the total reads as no outgoing calls, though the
        // count is still 1.
        assertEquals("Total  Duration  : No recent Outgoing Calls", text(screen, R.id.textViewCallLogDetailOutgoingCallsDuration));

        ListView list = activity.findViewById(R.id.listCallLogDetail);
        // Only the four calls to this number are listed.
        assertEquals(4, list.getAdapter().getCount());
        // Rows run newest first, so row 0 is the 13:29 missed call, shown as 01:29 PM.
        assertEquals(" 17 Dec 2026 01:29 PM", text(row(list, 0), R.id.textViewCallLogDetailDateAndTime));
        assertEquals("Missed", text(row(list, 0), R.id.textViewCallLogDetailDuration));
        // Row 1 is the 0-second outgoing call at 11:29, shown as "Cancelled".
        assertEquals("Cancelled", text(row(list, 1), R.id.textViewCallLogDetailDuration));
        // Row 2 is the 125-second call: 2 Min 5 Sec.
        assertEquals("2 Min 5 Sec", text(row(list, 2), R.id.textViewCallLogDetailDuration));
    }

    @Test
    public void aRecycledRowShowsARejectedCallsOwnTimeAndNoIcon() {
        String number = "9810012345";
        DeviceProvider.calls(
                new Object[]{number, at(13), 0, CallLog.Calls.MISSED_TYPE, null},
                new Object[]{number, at(12), 0, CallLog.Calls.REJECTED_TYPE, null});
        ListView list = open(number).findViewById(R.id.listCallLogDetail);
        // Passing row 0's view as convertView makes the adapter reuse it for row 1.
        View rejected = list.getAdapter().getView(1, row(list, 0), list);
        assertEquals(" 17 Dec 2026 12:29 PM", text(rejected, R.id.textViewCallLogDetailDateAndTime));
        assertEquals("Cancelled", text(rejected, R.id.textViewCallLogDetailDuration));
        // The missed-call icon of the reused view must not carry over to the rejected call.
        assertNull(((ImageView) rejected.findViewById(R.id.imageViewCallLogDetailCallType)).getDrawable());
    }

    @Test
    public void landlineAndTollFreeLabels() {
        // Registers an empty call log, since both screens below query it.
        DeviceProvider.calls();
        View screen = open("02223456789").getWindow().getDecorView();
        // The landline label ends with a newline.
        assertEquals("Landline Number\n", text(screen, R.id.textViewCallDetailServiceProviderCompany));

        screen = open("18004190000").getWindow().getDecorView();
        assertEquals("All India Toll Free number", text(screen, R.id.textViewCallDetailServiceProviderCompany));
    }
}
