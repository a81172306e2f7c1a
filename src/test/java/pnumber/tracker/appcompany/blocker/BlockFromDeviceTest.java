/*
 * Checks the two ways of blocking numbers taken from the device: ticking contacts in the picker
 * and ticking rows of the call log. Device is a content provider registered under the contacts or
 * call-log authority. Whatever the URI or query, it answers with the cursor the test put in. Each
 * flow starts from the blocker screen, follows the intent it starts into a real activity and
 * presses add there. The blocker is then paused and resumed so that it reloads its rows, and those
 * rows are compared.
 */
package pnumber.tracker.appcompany.blocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.blocker.contacts.ContactsPhone;

@RunWith(RobolectricTestRunner.class)
public class BlockFromDeviceTest {

    /** The device's contacts and call log: the rows the test puts in. */
    public static class Device extends ContentProvider {
        /**
         * Static so that the instance Robolectric creates can reach it. It must be assigned before
         * the screen queries, with the columns that screen reads.
         */
        static MatrixCursor rows;

        @Override public boolean onCreate() { return true; }
        /**
         * Every argument is ignored, so one cursor serves every query made against the registered
         * authority.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Arguments are name, number pairs: "Ann", "5551111" gives one row. An odd count throws on the
     * missing number. The caller must also assign the returned cursor to Device.rows.
     */
    private static MatrixCursor contacts(String... nameAndNumber) {
        MatrixCursor rows = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
        for (int i = 0; i < nameAndNumber.length; i += 2) {
            rows.addRow(new Object[]{nameAndNumber[i], nameAndNumber[i + 1]});
        }
        Robolectric.setupContentProvider(Device.class, ContactsContract.AUTHORITY);
        return rows;
    }

    /** Starts the blocker screen, taps the given route there and starts the screen it opened. */
    private static <T extends android.app.Activity> T open(ActivityController<Add_blockNo_Activity1> blocker, int route, Class<T> screen) {
        blocker.get().findViewById(route).performClick();
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // read only once.
        Intent started = shadowOf(blocker.get()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building with the captured intent hands the new screen the same extras the blocker sent.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static void tick(ListView list, int position) {
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
    }

    @Test
    public void tickedContactsAreBlocked() {
        Device.rows = contacts("Ann", "5551111", "Bob", "5552222", "Cy", "5553333");
        ActivityController<Add_blockNo_Activity1> blocker = Robolectric.buildActivity(Add_blockNo_Activity1.class).setup();
        ContactsPhone picker = open(blocker, R.id.ll_contacts_add, ContactsPhone.class);

        ListView list = picker.findViewById(R.id.list);
        // Positions 0 and 2 tick Ann and Cy and leave Bob out.
        tick(list, 0);
        tick(list, 2);
        picker.findViewById(R.id.btn_add).performClick();

        assertTrue(picker.isFinishing());
        // The blocker reloads on resume, so without this cycle the rows added by the picker would
        // not appear.
        blocker.pause().resume();
        // Newest first: Cy was stored after Ann.
        assertEquals(List.of("Cy / 5553333", "Ann / 5551111"), Add_blockNo_Activity1Test.rows(blocker.get()));
    }

    @Test
    public void aContactAlreadyBlockedIsStoredOnce() {
        Add_blockNo_Activity1Test.sql("insert into black_listno_tbl_new(id, phone_no, name) values(NULL, '5551111', '')");
        // Ann's number is already stored with an empty name, so ticking her must not store it a
        // second time.
        Device.rows = contacts("Ann", "5551111");
        ContactsPhone picker = Robolectric.buildActivity(ContactsPhone.class).setup().get();
        tick(picker.findViewById(R.id.list), 0);
        picker.findViewById(R.id.btn_add).performClick();

        // The stored row keeps its empty name, so the title is still the number.
        assertEquals(List.of("5551111 / 5551111"),
                Add_blockNo_Activity1Test.rows(Robolectric.buildActivity(Add_blockNo_Activity1.class).setup().get()));
    }

    private static GetLogs_No callLog(ActivityController<Add_blockNo_Activity1> blocker, Object[]... calls) {
        // Columns in the order each call array lists them: number, cached name, date, duration,
        // read flag and type.
        MatrixCursor rows = new MatrixCursor(new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
                CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.IS_READ, CallLog.Calls.TYPE});
        for (Object[] call : calls) {
            rows.addRow(call);
        }
        Device.rows = rows;
        Robolectric.setupContentProvider(Device.class, CallLog.AUTHORITY);
        // Runs the screen's background load inline on the calling thread, so the query finishes
        // inside the screen's setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        GetLogs_No logs = open(blocker, R.id.ll_call_logs, GetLogs_No.class);
        // Idling the main looper delivers the load's result to the list.
        shadowOf(Looper.getMainLooper()).idle();
        return logs;
    }

    private static void tapLogRow(GetLogs_No logs, int position) {
        ListView list = logs.findViewById(R.id.list);
        shadowOf(list).populateItems();
        // The click goes to the row's inner view, whose own listener toggles the tick, rather than
        // through the list's item click.
        list.getChildAt(position).findViewById(R.id.relative).performClick();
    }

    @Test
    public void tickedCallLogRowsAreBlocked() {
        long now = System.currentTimeMillis();
        ActivityController<Add_blockNo_Activity1> blocker = Robolectric.buildActivity(Add_blockNo_Activity1.class).setup();
        // Three calls but two numbers: the incoming and outgoing calls to 5554444 share one row,
        // hence a count of 2.
        GetLogs_No logs = callLog(blocker,
                new Object[]{"5554444", "Dee", now, 125, 1, CallLog.Calls.INCOMING_TYPE},
                new Object[]{"5555555", null, now, 0, 1, CallLog.Calls.MISSED_TYPE},
                new Object[]{"5554444", "Dee", now, 30, 1, CallLog.Calls.OUTGOING_TYPE});

        ListView list = logs.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        tapLogRow(logs, 0);
        tapLogRow(logs, 1);
        // The add button shows the number of ticked rows.
        assertEquals("Add  (2)", ((TextView) logs.findViewById(R.id.ok_btn)).getText().toString());
        logs.findViewById(R.id.lin_block_add).performClick();

        assertTrue(logs.isFinishing());
        blocker.pause().resume();
        // The missed call has no cached name, so its title falls back to the number, and it sits
        // first as the row stored last.
        assertEquals(List.of("5555555 / 5555555", "Dee / 5554444"), Add_blockNo_Activity1Test.rows(blocker.get()));
    }

    @Test
    public void addWhileTheCallLogIsStillLoadingClosesWithNothingBlocked() {
        ActivityController<Add_blockNo_Activity1> blocker = Robolectric.buildActivity(Add_blockNo_Activity1.class).setup();
        // An executor that drops the load, so the screen never receives its rows.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        GetLogs_No logs = open(blocker, R.id.ll_call_logs, GetLogs_No.class);
        // Add with nothing loaded must still close the screen without storing anything.
        logs.findViewById(R.id.lin_block_add).performClick();

        assertTrue(logs.isFinishing());
        blocker.pause().resume();
        assertEquals(List.of(), Add_blockNo_Activity1Test.rows(blocker.get()));
    }

    @Test
    public void anUntickedCallLogRowIsNotBlocked() {
        ActivityController<Add_blockNo_Activity1> blocker = Robolectric.buildActivity(Add_blockNo_Activity1.class).setup();
        GetLogs_No logs = callLog(blocker,
                new Object[]{"5554444", "Dee", 0L, 5, 1, CallLog.Calls.INCOMING_TYPE},
                new Object[]{"5555555", "Eve", 0L, 5, 1, CallLog.Calls.INCOMING_TYPE});
        tapLogRow(logs, 0);
        tapLogRow(logs, 1);
        // A second tap on the first row unticks it, leaving one ticked row.
        tapLogRow(logs, 0);
        assertEquals("Add  (1)", ((TextView) logs.findViewById(R.id.ok_btn)).getText().toString());
        logs.findViewById(R.id.lin_block_add).performClick();

        blocker.pause().resume();
        assertEquals(List.of("Eve / 5555555"), Add_blockNo_Activity1Test.rows(blocker.get()));
    }
}
