/*
 * Drives the contacts page of the dialer screen under Robolectric. Each test seeds contacts and
 * the call log through DeviceProvider and then opens the screen on that page. The list is read
 * through its adapter, one rendered row at a time. Typing into the search field filters the rows.
 * Tapping a row's text calls straight away, while an item click asks first. The info icon opens
 * UserInfo, which shows the image held in a shared static bitmap.
 */
package pnumber.tracker.appcompany.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.Util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static pnumber.tracker.appcompany.contacts.Dialer.row;
import static pnumber.tracker.appcompany.contacts.Dialer.text;

@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

    /**
     * Seeds contacts as name, number pairs, then the call log, and opens the dialer on its
     * contacts page.
     */
    private static Main_Dialer_Activity open(String... contacts) {
        DeviceProvider.contacts(contacts);
        DeviceProvider.calls();
        return Dialer.open(1);
    }

    /**
     * Renders each adapter row to read its name, so the result shows what the list would display.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(row(list, i), R.id.contact_row_txt_name));
        }
        return names;
    }

    @Test
    public void sortedByNameFilteredByTypingAndAFilteredPickCallsAfterYes() {
        Main_Dialer_Activity activity = open("Carl", "333", "Ann", "111", "Bob", "222");
        ListView list = activity.findViewById(R.id.dial_contacts_listview);
        EditText search = activity.findViewById(R.id.add_contact_et_name);
        // Seeded as Carl, Ann and Bob, listed in name order.
        assertEquals(Arrays.asList("Ann", "Bob", "Carl"), names(list));
        // Matching ignores case, so "bo" keeps only Bob.
        search.setText("bo");
        assertEquals(Arrays.asList("Bob"), names(list));
        search.setText("xyz");
        // A filter that matches nothing falls back to the full list instead of an empty one.
        assertEquals(Arrays.asList("Ann", "Bob", "Carl"), names(list));

        search.setText("car");
        list.performItemClick(row(list, 0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to call Carl ?", text(dialog.getWindow().getDecorView(), R.id.dialog_conform_txt_message));
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertEquals("tel:333", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aNamelessContactIsListedToo() {
        ListView list = open(null, "111", "Ann", "222").findViewById(R.id.dial_contacts_listview);
        // A null name is shown as an empty string and sorts before "Ann".
        assertEquals(Arrays.asList("", "Ann"), names(list));
    }

    @Test
    public void aRecycledRowShowsAnEmptyNumber() {
        Main_Dialer_Activity activity = open("Ann", "111", "Anna", "");
        ListView list = activity.findViewById(R.id.dial_contacts_listview);
        // Ann's row is passed back in as the recycled view for Anna, whose number is empty, so
        // Ann's "111" must not remain.
        assertEquals("", text(list.getAdapter().getView(1, row(list, 0), list), R.id.contact_row_txt_phone_no));
        ((EditText) activity.findViewById(R.id.add_contact_et_name)).setText("ann");
        assertEquals("", text(list.getAdapter().getView(1, row(list, 0), list), R.id.contact_row_txt_phone_no));
    }

    @Test
    public void typingWhileContactsLoadStillListsThemAll() {
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        DeviceProvider.contacts("Bob", "222", "Ann", "111");
        Main_Dialer_Activity activity = Robolectric.buildActivity(Main_Dialer_Activity.class).setup().get();
        ListView list = activity.findViewById(R.id.dial_contacts_listview);
        ((EditText) activity.findViewById(R.id.add_contact_et_name)).setText("x");
        loads.forEach(Runnable::run);
        // The list an adapter shows changes only with the adapter's knowledge: ListView throws
        // at its next layout when the two counts differ.
        assertEquals(list.getCount(), list.getAdapter().getCount());
        shadowOf(getMainLooper()).idle();
        // "x" matches no one, so once loading finishes the list falls back to all contacts in name
        // order.
        assertEquals(Arrays.asList("Ann", "Bob"), names(list));
    }

    @Test
    public void tappingARowCallsAndTheInfoIconOpensUserInfo() {
        Main_Dialer_Activity activity = open("Ann", "111");
        View ann = row((ListView) activity.findViewById(R.id.dial_contacts_listview), 0);
        // A tap on the row's text calls at once, with no confirmation, unlike an item click.
        ann.findViewById(R.id.contact_row_text_layout).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:111", call.getDataString());

        ann.findViewById(R.id.contact_row_user_info).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfo.class.getName(), info.getComponent().getClassName());
        UserInfo screen = Robolectric.buildActivity(UserInfo.class, info).setup().get();
        assertEquals("Ann", text(screen.getWindow().getDecorView(), R.id.user_info_name));
        assertEquals("111", text(screen.getWindow().getDecorView(), R.id.user_info_number));
        assertNotNull(Util.savebitmap);
        // UserInfo shows the very bitmap held in Util.savebitmap, not a copy of it.
        assertSame(Util.savebitmap, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.user_info_image)).getDrawable()).getBitmap());
    }
}
