/*
 * Builds Main_Dialer_Activity under Robolectric, clicks one tab and drains the main looper so that
 * tab's page is filled in, then reads list rows and texts from it. Tests call open first, then use
 * row and text on lists of the screen it returns.
 */
package pnumber.tracker.appcompany.contacts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import pnumber.tracker.appcompany.R;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Opens the contacts tile's screen on a tab, and reads rows and texts the way the screen shows them. */
class Dialer {

    static Main_Dialer_Activity open(int tab) {
        // Paused AsyncTasks run inline on the calling thread, so the page's background loading has
        // finished before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Main_Dialer_Activity activity = Robolectric.buildActivity(Main_Dialer_Activity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.tabs1)).getChildAt(tab).performClick();
        // Delivers the work the tab click posted, so the chosen page exists before the activity is
        // returned.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * A null convertView makes the adapter inflate a fresh row, so rows that are off screen can be
     * read too.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
