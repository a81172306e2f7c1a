/*
 * Robolectric tests that drive SearchNumberActivity through its search form and check the screen
 * it leaves behind. Each test picks a country in the spinner, types a number, clicks search and
 * drains the main looper. It then reads result text views, the number field's error, the latest
 * toast, or the activity the map button starts. setUp rebuilds the number database, registers one
 * device contact and makes AsyncTask work run inline before the activity is created. A shadowed
 * Geocoder makes the address text follow directly from a row's coordinates.
 */
package pnumber.tracker.appcompany.tracker;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.contacts.DeviceProvider;
import pnumber.tracker.appcompany.tracker.sqlite.SQLiteAdapter;
import pnumber.tracker.appcompany.tracker.sqlite.SQLiteAdapterContent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow applies to every test here, so any Geocoder the activity builds answers through
 * AddressGeocoder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchNumberActivityTest.AddressGeocoder.class)
public class SearchNumberActivityTest {

    /** Test-only geocoder: one address line naming the coordinates it was asked about. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        /**
         * maxResults is ignored and exactly one address is returned, so the activity's address
         * text is that single line.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            // With four decimals, the coordinates 28.6139 and 77.2090 become "Near
            // 28.6139,77.2090", the string asserted in the Indian search test.
            address.setAddressLine(0, String.format(Locale.US, "Near %.4f,%.4f", latitude, longitude));
            return Collections.singletonList(address);
        }
    }

    /**
     * setUp builds a fresh, fully started activity before each test.
     */
    private SearchNumberActivity activity;

    @Before
    public void setUp() throws Exception {
        // As MainActivity does on every start.
        new SQLiteAdapterContent(RuntimeEnvironment.getApplication());
        // This contact's number equals the first INDIA search number, which is why that search
        // expects a contact name.
        DeviceProvider.contacts("Asha Rao", "9810012345");
        // Background work then runs on the calling thread, so one looper drain is enough to
        // deliver the search result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(SearchNumberActivity.class).setup().get();
    }

    private void search(String country, String number) {
        Spinner spinner = activity.findViewById(R.id.callsearch_spiner_country);
        // The spinner position is looked up by the exact text of the country array entry, so test
        // country names must match that resource.
        spinner.setSelection(Arrays.asList(activity.getResources().getStringArray(R.array.country_array)).indexOf(country));
        ((EditText) activity.findViewById(R.id.callsearch_et_number)).setText(number);
        activity.findViewById(R.id.callsearch_btn_search).performClick();
        // Runs the tasks queued on the main looper, including the posted result, so the views are
        // updated before any assertion.
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void indianNumberShowsOperatorStateCountryContactAndAddress() {
        search("INDIA", "9810012345");
        assertEquals("Airtel", text(R.id.callsearch_txt_operator_name));
        assertEquals("Delhi", text(R.id.callsearch_txt_state_name));
        assertEquals("INDIA", text(R.id.callsearch_txt_country_name));
        assertEquals("Asha Rao", text(R.id.callsearch_txt_contact_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.callsearch_txt_contact_name).getVisibility());
        // The trailing space comes from the activity, not from the geocoder line.
        assertEquals("Near 28.6139,77.2090 ", text(R.id.txtadd));
        // The latest dialog must be closed once the result is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterStartsKeepTheInstalledDatabase() throws Exception {
        // A second construction stands for a later app start; the lookup afterwards must still
        // find its row.
        new SQLiteAdapterContent(RuntimeEnvironment.getApplication());
        search("INDIA", "9830012345");
        assertEquals("Kolkata", text(R.id.callsearch_txt_state_name));
    }

    @Test
    public void everyCountryFindsItsRowAtItsPrefixLength() {
        // Each row holds the country, the number, the expected operator and the expected state.
        // The numbers differ in length to cover each country's prefix rule.
        String[][] cases = {
                {"USA", "2125550123", "Landline or mobile", "New York City"},
                {"CANADA", "4165550123", "Landline or mobile", "Toronto"},
                {"BRAZIL", "11987654321", "Mobile", "São Paulo"},
                {"PAKISTAN", "3001234567", "Mobilink", "Pakistan"},
                {"AUSTRALIA", "61407123456", "Telstra", "Australia"},
                {"FRANCE", "33612345678", "Mobile", "France"},
                {"GERMANY", "491701234567", "Telekom", "Germany"},
                {"UK", "01614960000", "Landline", "Manchester"},
        };
        for (String[] c : cases) {
            search(c[0], c[1]);
            // The country is the assertion message, so a failure names its case.
            assertEquals(c[0], c[2], text(R.id.callsearch_txt_operator_name));
            assertEquals(c[0], c[3], text(R.id.callsearch_txt_state_name));
            assertEquals(c[0], text(R.id.callsearch_txt_country_name));
        }
    }

    @Test
    public void emptyShortAndUnknownNumbersShowTheirErrors() {
        EditText number = activity.findViewById(R.id.callsearch_et_number);
        search("INDIA", "");
        assertEquals("Please enter any number.", String.valueOf(number.getError()));
        search("AUSTRALIA", "6140");
        // "6140" has only four digits, one short of the five the message asks for.
        assertEquals("Please   enter   atleast   5   numbers.", String.valueOf(number.getError()));
        search("INDIA", "1234567890");
        assertEquals("Phone number not found.", String.valueOf(number.getError()));
        // A number that is not found also clears the field.
        assertEquals("", number.getText().toString());
    }

    @Test
    public void mapButtonOpensTheMapWithOneMarkerAtTheFoundRow() {
        search("INDIA", "9820012345");
        activity.findViewById(R.id.btnmap).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndiaMapActivity.class.getName(), intent.getComponent().getClassName());
        IndiaMapActivity map = Robolectric.buildActivity(IndiaMapActivity.class, intent).setup().get();
        TextView mapView = (TextView) map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        assertEquals("Marker 19.08,72.88\nCamera 19.08,72.88 zoom 5.0", mapView.getText().toString());
    }

    @Test
    public void rowsWithoutCoordinatesShowTheirNamesAndNoMap() {
        SQLiteDatabase db = activity.openOrCreateDatabase(SQLiteAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Two extra rows, one with NULL coordinates and one with empty-string coordinates, cover
        // both kinds of missing value.
        db.execSQL("INSERT INTO number_series VALUES (9998, 'Jio', 'Delhi', 0, NULL, NULL)");
        db.execSQL("INSERT INTO number_series VALUES (9999, 'Jio', 'Mumbai', 0, '', '')");
        db.close();
        for (String number : new String[]{"9998012345", "9999012345"}) {
            // A search that does find coordinates runs first, so the test checks that an earlier
            // row's address and coordinates are not carried over.
            search("INDIA", "9810012345");
            search("INDIA", number);
            assertEquals("Jio", text(R.id.callsearch_txt_operator_name));
            assertEquals("", text(R.id.txtadd));
            activity.findViewById(R.id.btnmap).performClick();
            assertEquals(number, "Latitude and Longitude Not Found....", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    /**
     * With no search, no coordinates are set, so the button only shows the toast.
     */
    @Test
    public void mapButtonWithoutASearchSaysNoCoordinates() {
        activity.findViewById(R.id.btnmap).performClick();
        assertEquals("Latitude and Longitude Not Found....", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
