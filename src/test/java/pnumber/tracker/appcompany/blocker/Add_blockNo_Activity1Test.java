/*
 * Checks the blocked-number screen under Robolectric by driving its real views and dialogs against
 * the app's SQLite tables. Tables are seeded through the sql helper before the activity is built,
 * so the screen loads them on setup. The screen is read back through rows, which renders each
 * adapter row the way the list would. Dialog helpers click the control that opens a dialog, take
 * the latest dialog shown, and click inside it. They therefore rely on each click opening at most
 * one new dialog.
 */
package pnumber.tracker.appcompany.blocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.blocker.contacts.ContactsPhone;
import pnumber.tracker.appcompany.blocker.sqlite.DataHelper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Add_blockNo_Activity1Test {

    /** Each row as the list shows it: "title / second line". */
    static List<String> rows(Add_blockNo_Activity1 activity) {
        ListView list = activity.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A hidden list or a list with no adapter reads as empty, so List.of() covers both the
        // empty screen and a cleared list.
        if (list.getVisibility() != View.VISIBLE || adapter == null) {
            return rows;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time, so no row's state
            // leaks into the next.
            View row = adapter.getView(i, null, list);
            // The first part is the row title and the second is the stored number; with an empty
            // note the title repeats the number, e.g. "5559876 / 5559876".
            rows.add(((TextView) row.findViewById(R.id.testtest)).getText() + " / "
                    + ((TextView) row.findViewById(R.id.txt_no2)).getText());
        }
        return rows;
    }

    /**
     * Opens the app's database, runs one raw statement and closes it again. Other test classes use
     * it to seed tables before a screen is built.
     */
    static void sql(String sql) {
        DataHelper helper = new DataHelper(RuntimeEnvironment.getApplication());
        helper.open();
        helper.executeQuery(sql);
        helper.CloseDb();
    }

    private static String missedCalls() throws JSONException {
        DataHelper helper = new DataHelper(RuntimeEnvironment.getApplication());
        helper.open();
        // The record set prints as a JSON array of objects whose values are strings, newest id
        // first, which the pattern test compares as text.
        String rows = helper.getRecordSet("SELECT id, name FROM missed_listno_tbl ORDER BY id DESC").toString();
        helper.CloseDb();
        return rows;
    }

    /**
     * Opens the manual-entry dialog, types the number and note and presses add. It returns the
     * dialog so a caller can check that the dialog stayed open on rejected input.
     */
    private static Dialog addByHand(Add_blockNo_Activity1 activity, String no, String note) {
        activity.findViewById(R.id.ll_manually).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(no);
        ((EditText) dialog.findViewById(R.id.etv_notes)).setText(note);
        dialog.findViewById(R.id.add_btn).performClick();
        return dialog;
    }

    private static void tapRow(ListView list) {
        // populateItems lays out the list's children; without it performItemClick has no row view
        // to click.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
    }

    /**
     * Only the dialog shown most recently is searched, so the id must belong to that dialog.
     */
    private static void clickInLatestDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void emptyScreenThenNumbersAddedByHandAreListed() {
        Add_blockNo_Activity1 activity = Robolectric.buildActivity(Add_blockNo_Activity1.class).setup().get();
        TextView msg = activity.findViewById(R.id.txt_msg);
        assertTrue(msg.isShown());
        assertEquals("No numbers are blocked", msg.getText().toString());

        // Rows list newest first: the second number added appears on top and, having an empty
        // note, shows its number as title.
        addByHand(activity, "5551234", "Office");
        addByHand(activity, "5559876", "");

        assertEquals(List.of("5559876 / 5559876", "Office / 5551234"), rows(activity));
        assertFalse(msg.isShown());
    }

    @Test
    public void emptyNumberStoresNothingAndTheSameNumberIsStoredOnce() {
        Add_blockNo_Activity1 activity = Robolectric.buildActivity(Add_blockNo_Activity1.class).setup().get();

        // An empty number keeps the dialog showing and stores nothing.
        Dialog empty = addByHand(activity, "", "Nobody");
        assertTrue(empty.isShowing());
        assertEquals(List.of(), rows(activity));

        addByHand(activity, "5551234", "");
        // The repeat is ignored as a whole: no second row, and the note "Again" does not replace
        // the stored empty name.
        addByHand(activity, "5551234", "Again");
        assertEquals(List.of("5551234 / 5551234"), rows(activity));
    }

    @Test
    public void withNumbersBlockedThePlusRowOffersContactsAndTyping() {
        sql("insert into black_listno_tbl_new(id, phone_no, name) values(NULL, '5551234', '')");
        Add_blockNo_Activity1 activity = Robolectric.buildActivity(Add_blockNo_Activity1.class).setup().get();
        // Once any number is blocked, the direct contacts entry is hidden and the plus row's
        // chooser dialog is used instead.
        assertFalse(activity.findViewById(R.id.ll_contacts_add).isShown());

        activity.findViewById(R.id.lin_add_block).performClick();
        // Starting the contacts picker opens no dialog, so the chooser is still the latest dialog
        // for the click that follows.
        clickInLatestDialog(R.id.lin_dial_contact);
        assertEquals(ContactsPhone.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickInLatestDialog(R.id.lin_dial_manually);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edittext).isShown());
    }

    @Test
    public void tappingANumberAsksThenDeletesIt() {
        sql("insert into black_listno_tbl_new(id, phone_no, name) values(NULL, '5551234', 'Spam')");
        Add_blockNo_Activity1 activity = Robolectric.buildActivity(Add_blockNo_Activity1.class).setup().get();
        assertEquals(List.of("Spam / 5551234"), rows(activity));

        ListView list = activity.findViewById(R.id.list);
        tapRow(list);
        // Cancel on the confirm dialog leaves the row in place; only btn_ok deletes it.
        clickInLatestDialog(R.id.cancel_btn1);
        assertEquals(List.of("Spam / 5551234"), rows(activity));

        tapRow(list);
        clickInLatestDialog(R.id.btn_ok);
        assertEquals(List.of(), rows(activity));
        TextView msg = activity.findViewById(R.id.txt_msg);
        assertTrue(msg.isShown());
        assertEquals("No numbers are blocked", msg.getText().toString());
    }

    @Test
    public void tappingAPatternOffersRenameAndDelete() throws JSONException {
        sql("insert into patern_listno_tbl_new(id, patern_no, name) values(NULL, '140', '')");
        // Two missed calls: id 140 with number 5550000 and id 2 with number 1401234, to show which
        // one a pattern rename reaches.
        sql("insert into missed_listno_tbl(id, no, name) values(140, '5550000', '')");
        sql("insert into missed_listno_tbl(id, no, name) values(2, '1401234', '')");
        Add_blockNo_Activity1 activity = Robolectric.buildActivity(Add_blockNo_Activity1.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // A pattern row is titled by prefix until it has a name, while the second line still shows
        // the pattern.
        assertEquals(List.of("Number starts with: 140 / 140"), rows(activity));

        tapRow(list);
        clickInLatestDialog(R.id.txt_edit);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etv_no)).setText("Telemarketing");
        edit.findViewById(R.id.ok_btn).performClick();
        assertEquals(List.of("Telemarketing / 140"), rows(activity));

        // The rename reached id 2, whose number 1401234 starts with 140, and skipped id 140, whose
        // number 5550000 does not, so matching is by number prefix and not by id.
        assertEquals("[{\"id\":\"140\",\"name\":\"\"},{\"id\":\"2\",\"name\":\"Telemarketing\"}]", missedCalls());

        tapRow(list);
        clickInLatestDialog(R.id.txt_del);
        clickInLatestDialog(R.id.btn_ok);
        assertEquals(List.of(), rows(activity));
        // After a pattern is deleted the empty screen shows this longer message, unlike the text
        // on first launch or after a number is deleted.
        assertEquals("No numbers or patterns are blocked so far.\nClick + icon to add.",
                ((TextView) activity.findViewById(R.id.txt_msg)).getText().toString());
    }
}
