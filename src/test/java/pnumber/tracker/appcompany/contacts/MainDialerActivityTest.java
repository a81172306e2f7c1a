/*
 * Opens the dialer on its first tab with empty call and contact providers. It checks the three tab
 * titles, that pages appear as their tabs are clicked, and that the home action finishes the
 * activity.
 */
package pnumber.tracker.appcompany.contacts;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pnumber.tracker.appcompany.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainDialerActivityTest {

    @Test
    public void threeTabsEachShowingItsPage() {
        // Both providers are registered with no rows, so any page that queries them finds its
        // tables.
        DeviceProvider.contacts();
        DeviceProvider.calls();
        Main_Dialer_Activity activity = Dialer.open(0);
        ViewGroup tabs = activity.findViewById(R.id.tabs1);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, tabs.getChildCount());
        String[] titles = {"DIAL PAD", "CONTACTS", "CALL LOGS"};
        for (int i = 0; i < 3; i++) {
            // Each tab's view holds its title TextView as child 1.
            assertEquals(titles[i], ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(activity.findViewById(R.id.dial_pad_layout));
        // The call-log list is not in the view tree until its tab has been shown.
        assertNull(activity.findViewById(R.id.listCallLogs));

        // The click moves the pager at once, but the page's views only appear after the looper is
        // idled.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        shadowOf(getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.listCallLogs));
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());

        // The home (up) item finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
