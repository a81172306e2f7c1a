/*
 * Opens the ISD code screen and checks its full country list, some codes, and the search box.
 * Typing sets the query, then the filter's worker looper and the main looper are drained so the
 * list shows the filtered result. Rows are read by asking the adapter for a fresh view at each
 * position.
 */
package pnumber.tracker.appcompany.isd;

import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pnumber.tracker.appcompany.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IsdScreenTest {

    /**
     * Row count of the unfiltered list.
     */
    private static final int ALL = 253;
    private ListView list;
    private SearchView search;

    @Before
    public void open() {
        // Each test starts with a new screen, so no earlier query is left in the search box.
        MainActivityISD activity = Robolectric.buildActivity(MainActivityISD.class).setup().get();
        list = activity.findViewById(R.id.myCustomListView);
        search = activity.findViewById(R.id.mySearchView);
    }

    /** Types into the search box, lets the filter thread (named "Filter") finish and the screen show its result. */
    private void type(String text) {
        // false only types the query without submitting it.
        search.setQuery(text, false);
        // Only the live "Filter" thread's looper is idled, so the filtering step runs before the
        // main looper publishes its result.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("Filter") && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    private String row(int position, int id) {
        // A fresh view per call, so any position can be read, not just those on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<String> shownCountries() {
        List<String> countries = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            countries.add(row(i, R.id.isd_country));
        }
        return countries;
    }

    @Test
    public void listsEveryCountryWithItsCode() {
        assertEquals(ALL, list.getAdapter().getCount());
        // The first laid-out child proves the list draws on screen, not only in its adapter.
        View firstOnScreen = list.getChildAt(0);
        assertEquals("AFGHANISTAN", ((TextView) firstOnScreen.findViewById(R.id.isd_country)).getText().toString());
        assertEquals("93", ((TextView) firstOnScreen.findViewById(R.id.isd_code)).getText().toString());
        assertEquals("91", row(shownCountries().indexOf("INDIA"), R.id.isd_code));
    }

    @Test
    public void countriesShowTheirOwnDialingCodes() {
        List<String> countries = shownCountries();
        assertEquals("7", row(countries.indexOf("RUSSIAN FEDERATION"), R.id.isd_code));
        assertEquals("993", row(countries.indexOf("TURKMENISTAN"), R.id.isd_code));
        assertEquals("685", row(countries.indexOf("SAMOA"), R.id.isd_code));
    }

    @Test
    public void searchNarrowsByNameOrCodeIgnoringCaseAndClearingBringsAllBack() {
        // "ind" matches upper-case names, so the match ignores case, and results keep the list's
        // order.
        type("ind");
        assertEquals(Arrays.asList("BRITISH INDIAN OCEAN TERRITORY", "INDIA", "INDONESIA"), shownCountries());

        // None of these names contains "91", so they are matched through their codes.
        type("91");
        assertEquals(Arrays.asList("BOLIVIA", "ERITREA", "INDIA", "MICRONESIA, FEDERATED STATES OF"), shownCountries());

        // An empty query brings back every country.
        type("");
        assertEquals(ALL, list.getAdapter().getCount());
    }

    @Test
    public void queryMatchingNothingShowsAnEmptyList() {
        type("xyz");
        assertEquals(0, list.getAdapter().getCount());
    }
}
