/*
 * Looks up the leading digits of a typed phone number in a local SQLite table and shows the
 * operator, state, country, any matching contact name and a geocoded address. A search click sets
 * the hint and calls SearchData, which checks the length for the selected country and cuts the
 * prefix into search_no. SearchProcess then starts GetSearchDetailTask, whose background query
 * writes the results into activity fields and posts message 0, or 1 on an exception, to
 * DataHandler. DataHandler runs on the main thread, fills the views from those shared fields and
 * then dismisses the progress bar. Back and home show an interstitial ad when one is loaded, and
 * the activity finishes once the ad is dismissed.
 */
package pnumber.tracker.appcompany.tracker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import pnumber.tracker.appcompany.AppCompany_const;
import pnumber.tracker.appcompany.ChangeConsent_Activity;
import pnumber.tracker.appcompany.CustomProgress;
import pnumber.tracker.appcompany.Privacy_Policy_activity;
import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.tracker.sqlite.SQLiteAdapter;

/**
 * The listeners, the background task and the handler share state through the fields below, so each
 * search overwrites the values of the previous one.
 */
public class SearchNumberActivity extends AppCompatActivity {

    ActionBar actionBar;
    private Toolbar animtoolbar;
    Context context;
    Toolbar anim_toolbar;
    /**
     * Strings read from the "lat" and "lang" columns of the last matching row. They stay null
     * until a search runs, and both the map button and the geocoder depend on them.
     */
    String latitude, longitude;
    LinearLayout btnmap;
    TextView txtadd;
    /**
     * Always constructed, but it only gets a listener and is only loaded when
     * AppCompany_const.isActive_adMob is true; otherwise isAdLoaded stays false and back or home
     * finish directly.
     */
    private InterstitialAd interstitialAd;
    AppCompatTextView toolbar_text;
    String TAG = "SearchNumberActivity ::";
    Spinner spinner_country;
    Button btn_search;
    TextView txt_contact_name, txt_operator_name, txt_state_name, txt_country_name;
    /**
     * A fresh task is made for every search, because an AsyncTask instance can execute only once.
     */
    GetSearchDetailTask get_search_detail_task;
    SQLiteAdapter sqlite_adapter;
    ArrayAdapter country_adapter;
    public static Activity search_number_activity;
    /**
     * search_no holds the prefix cut by SearchData. operator_name and state_name start empty
     * because DataHandler treats an empty value as no match. selectedCountry is the country_array
     * label at the spinner position.
     */
    String search_no, contact_name, operator_name = "", state_name = "", selectedCountry;
    EditText et_mobile_no;
    String mobile_no;
    /**
     * Filled from the mobilenumber and iconval columns of the last matching row.
     */
    int mono, icon_value;
    /**
     * Copies of the last validation outcome from SearchData; DataHandler also sets them when no
     * row matched.
     */
    View final_focusView = null;
    boolean final_cancel = false;

    /**
     * Shared progress indicator shown while back or home waits for the ad; it is hidden on
     * dismissal or when no ad is ready.
     */
    CustomProgress progressDialog = CustomProgress.getInstance();
    /**
     * Shown by GetSearchDetailTask.onPreExecute and dismissed by DataHandler, and recreated by
     * showProgressBar if it is null.
     */
    private CustomProgressDialog mCustomProgressDialog;

    public static Typeface font_type;
    TextView lbl_search;

    /**
     * The database is opened before the search button gets its listener, so a click always queries
     * an open adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        context = SearchNumberActivity.this;

        // Facebook interstitial ad
        interstitialAd = new InterstitialAd(getApplicationContext(), AppCompany_const.FB_INTRESTITIAL_ID3);

        // An exception thrown while attaching the listener or loading is swallowed, which leaves
        // the ad unloaded so back falls through to a plain finish.
        if (AppCompany_const.isActive_adMob) {
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    // Closing the ad completes the pending back or home action: it reloads the ad,
                    // hides the wait indicator and finishes.
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        interstitialAd.loadAd();
                        progressDialog.hideProgress();
                        finish();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                interstitialAd.loadAd();
            } catch (Exception e) {

            }
        }
        // One asset font is applied to the title, the input field and the operator and state
        // texts.
        Typeface custom = Typeface.createFromAsset(getAssets(), "BEBAS__.ttf");

        //Actionbar Ref
        animtoolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(animtoolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        animtoolbar.setTitleTextColor(Color.WHITE);
        //create obj for App Title
        toolbar_text = findViewById(R.id.toolbar_text);
        toolbar_text.setTypeface(custom);

        // Static reference so other classes can reach this running activity; cleared in onDestroy.
        search_number_activity = SearchNumberActivity.this;

        // Opened for reading once per activity; every search runs on this adapter. Closed in
        // onDestroy.
        sqlite_adapter = new SQLiteAdapter(this);
        sqlite_adapter.openToRead();

        lbl_search = findViewById(R.id.callsearch_lbl_spiner);
        spinner_country = findViewById(R.id.callsearch_spiner_country);
        et_mobile_no = findViewById(R.id.callsearch_et_number);
        et_mobile_no.setTypeface(custom);
        btn_search = findViewById(R.id.callsearch_btn_search);
        mCustomProgressDialog = new CustomProgressDialog(this);
        txt_contact_name = findViewById(R.id.callsearch_txt_contact_name);
        txt_operator_name = findViewById(R.id.callsearch_txt_operator_name);
        txt_operator_name.setTypeface(custom);
        txt_state_name = findViewById(R.id.callsearch_txt_state_name);
        txt_state_name.setTypeface(custom);
        txt_country_name = findViewById(R.id.callsearch_txt_country_name);

        // The listeners index the same R.array.country_array by spinner position, so each position
        // maps to the label the adapter shows.
        country_adapter = ArrayAdapter.createFromResource(this, R.array.country_array, R.layout.spinner_item);
        spinner_country.setAdapter(country_adapter);
        // A Spinner also reports its initial selection, which sets selectedCountry and the hint
        // before the first search.
        spinner_country.setOnItemSelectedListener(new SpinnerItemSelectedListener());

        btn_search.setOnClickListener(new SearchClickListener());

        //Map
        txtadd = findViewById(R.id.txtadd);
        btnmap = findViewById(R.id.btnmap);
        btnmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coordinates are only set by a search that matched a row with location data,
                // so the map needs a prior search; a row whose coordinates are empty has none.
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    if (isOnline()) {
                        // The coordinates are passed on as the raw strings from the database,
                        // under the extra keys as spelt here.
                        Intent mapintent = new Intent(SearchNumberActivity.this, IndiaMapActivity.class);
                        mapintent.putExtra("latitute", latitude);
                        mapintent.putExtra("logitute", longitude);
                        startActivity(mapintent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Connection....", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Latitude and Longitude Not Found....", Toast.LENGTH_LONG).show();
                }


            }
        });
    }

    /**
     * Reads the country again at click time, sets the matching hint and then runs the validation
     * and search.
     */
    class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            selectedCountry = getResources().getStringArray(R.array.country_array)[spinner_country.getSelectedItemPosition()];
            Log.e("Country :: ", selectedCountry);

            if (selectedCountry.equals("USA") || selectedCountry.equals("BRAZIL") || selectedCountry.equals("CANADA") || selectedCountry.equals("PAKISTAN")) {
                et_mobile_no.setHint("First   3   or  10  digits.");
            } else if (selectedCountry.equals("AUSTRALIA")) {
                et_mobile_no.setHint("Enter   First   5   digits   example   61407.");
            } else if (selectedCountry.equals("FRANCE")) {
                et_mobile_no.setHint("Enter   3   to   6   digits   example  3368.");
            } else if (selectedCountry.equals("GERMANY")) {
                et_mobile_no.setHint("Enter   First  5   digit   example   49170.");
            } else if (selectedCountry.equals("UK")) {
                et_mobile_no.setHint("Enter   First   4   digits   example   7152.");
            } else {
                et_mobile_no.setHint("First   4   or   10   digits.");
            }
            SearchData();
        }
    }

    /**
     * Only updates selectedCountry and the input hint; choosing a country does not start a search.
     */
    class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectedCountry = getResources().getStringArray(R.array.country_array)[spinner_country.getSelectedItemPosition()];
            Log.e("Country :: ", selectedCountry);
            if (selectedCountry.equals("USA") || selectedCountry.equals("BRAZIL") || selectedCountry.equals("CANADA") || selectedCountry.equals("PAKISTAN")) {
                et_mobile_no.setHint("First  3 or 10 digits.");
            } else if (selectedCountry.equals("AUSTRALIA")) {
                et_mobile_no.setHint("Enter   First  5 digits  example   61407.");
            } else if (selectedCountry.equals("FRANCE")) {
                et_mobile_no.setHint("Enter   3  to  6   digits   example  3368.");
            } else if (selectedCountry.equals("GERMANY")) {
                et_mobile_no.setHint("Enter   First   5   digit   example   49170.");
            } else if (selectedCountry.equals("UK")) {
                et_mobile_no.setHint("Enter   First   4   digits   example   7152.");
            } else {
                et_mobile_no.setHint("First 4 or 10 digits.");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Trims the input, checks a minimum length for each country group and keeps only the leading
     * digits as search_no. For example, UK with "7152123456" gives "7152", USA with "2125551234"
     * gives "212", Australia with "61407..." gives "61407", and any unlisted country with "98765"
     * gives "9876". The trim after substring drops a trailing space, so "21 5" becomes "21".
     */
    protected void SearchData() {
        mobile_no = et_mobile_no.getText().toString().trim();
        View focusView = null;
        boolean cancel = false;
        // Empty input stops here with an error, and no prefix is cut.
        if (TextUtils.isEmpty(mobile_no)) {
            et_mobile_no.setError("Please enter any number.");
            focusView = et_mobile_no;
            cancel = true;
        } else if (selectedCountry.equals("USA") || selectedCountry.equals("BRAZIL") || selectedCountry.equals("CANADA") || selectedCountry.equals("PAKISTAN")) {
            et_mobile_no.setHint("First   3   or   10   digits.");
            if (mobile_no.length() < 0 || mobile_no.length() < 3) {
                et_mobile_no.setError("Please   enter   atleast   3   numbers.");
                focusView = et_mobile_no;
                cancel = true;
            } else {
                search_no = mobile_no.substring(0, 3).trim();
            }
        } else if (selectedCountry.equals("AUSTRALIA")) {
            et_mobile_no.setHint("Enter   First   5   digits   example   61407.");
            if (mobile_no.length() < 0 || mobile_no.length() < 5) {
                et_mobile_no.setError("Please   enter   atleast   5   numbers.");
                focusView = et_mobile_no;
                cancel = true;
            } else {
                search_no = mobile_no.substring(0, 5).trim();
            }
        } else if (selectedCountry.equals("FRANCE")) {
            et_mobile_no.setHint("Enter   3   to   6   digits   example    3368.");
            // This branch keeps only the first three characters, so "3368" searches "336".
            if (mobile_no.length() < 0 || mobile_no.length() < 3 && mobile_no.length() < 6) {
                et_mobile_no.setError("Please   enter   atleast   3   to   6   numbers.");
                focusView = et_mobile_no;
                cancel = true;
            } else {
                search_no = mobile_no.substring(0, 3).trim();
            }
        } else if (selectedCountry.equals("GERMANY")) {
            et_mobile_no.setHint("Enter   First   5   digit   example   49170.");
            if (mobile_no.length() < 0 || mobile_no.length() < 5) {
                et_mobile_no.setError("Please   enter   atleast   5   numbers.");
                focusView = et_mobile_no;
                cancel = true;
            } else {
                search_no = mobile_no.substring(0, 5).trim();
            }
        } else if (selectedCountry.equals("UK")) {
            et_mobile_no.setHint("Enter   First   4   digits   example   7152.");
            if (mobile_no.length() < 0 || mobile_no.length() < 3 || mobile_no.length() < 4) {
                et_mobile_no.setError("Please   enter   atleast   4   numbers.");
                focusView = et_mobile_no;
                cancel = true;
            } else {
                search_no = mobile_no.substring(0, 4).trim();
            }
        } else {
            et_mobile_no.setHint("First   4   or   10   digits.");
            if (mobile_no.length() < 0 || mobile_no.length() < 4) {
                et_mobile_no.setError("Please   enter   atleast   4   numbers.");
                focusView = et_mobile_no;
                cancel = true;
            } else {
                search_no = mobile_no.substring(0, 4).trim();
            }
        }
        // The outcome is kept in fields so DataHandler can later mark a failed lookup in the same
        // way.
        final_cancel = cancel;
        final_focusView = focusView;
        // On a rejected input, focus moves to the field that shows the error; otherwise the
        // background search starts.
        if (cancel) {
            focusView.requestFocus();
        } else {
            SearchProcess();
        }
    }


    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there and may touch views that the worker thread must not touch.
     */
    class DataHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // 0 means the query finished, whether or not a row matched, and 1 means it threw. 99
            // only dismisses the progress bar, just as 1 does.
            switch (msg.what) {
                case 0:
                    Log.e(TAG, "Get Details success...");
                    selectedCountry = getResources().getStringArray(R.array.country_array)[spinner_country.getSelectedItemPosition()];
                    // The task clears both names before querying, so both are non-empty only when
                    // a matching row supplied them.
                    if (operator_name.length() > 0 && state_name.length() > 0) {
                        if (selectedCountry.equals("PAKISTAN")) {
                            // Validation required at least three characters for Pakistan, so
                            // taking two is in range. Prefixes 30 to 35 replace the database
                            // operator and set the state to Pakistan, and other prefixes keep the
                            // row's values. For example, "3001234567" gives "30".
                            search_no = mobile_no.substring(0, 2).trim();
                            if (search_no.equals("30")) {
                                operator_name = "Mobilink";
                                state_name = "Pakistan";
                            } else if (search_no.equals("31")) {
                                operator_name = "ZONG";
                                state_name = "Pakistan";
                            } else if (search_no.equals("32")) {
                                operator_name = "Warid";
                                state_name = "Pakistan";
                            } else if (search_no.equals("33")) {
                                operator_name = "Ufone";
                                state_name = "Pakistan";
                            } else if (search_no.equals("34")) {
                                operator_name = "Telenor";
                                state_name = "Pakistan";
                            } else if (search_no.equals("35")) {
                                operator_name = "SCOM";
                                state_name = "Pakistan";
                            }
                        }
                        txt_operator_name.setText(operator_name);
                        txt_state_name.setText(state_name);
                        txt_country_name.setText(selectedCountry);

                        // get address by Geocoder
                        txtadd.setText("");
                        Geocoder geocoder = new Geocoder(SearchNumberActivity.this, Locale.getDefault());
                        try {
                            // Asks for at most one address at the stored coordinates, which are
                            // parsed from the strings read from the database. A row without
                            // coordinates fails to parse and leaves the address empty.
                            List<Address> listAddresses = geocoder.getFromLocation(Double.valueOf(latitude),
                                    Double.valueOf(longitude), 1);
                            if (null != listAddresses && listAddresses.size() > 0) {

                                StringBuilder fulladd = new StringBuilder();
                                int addsize = listAddresses.get(0).getMaxAddressLineIndex();
                                for (int i = 0; i <= addsize; i++) {
                                    fulladd.append(listAddresses.get(0).getAddressLine(i)).append(" ");
                                }
                                txtadd.setText(fulladd.toString());
                            }

                        } catch (IOException | NumberFormatException | NullPointerException e1) {
                            e1.printStackTrace();

                        }
                    } else {
                        // When nothing matched, the field is cleared and shows an error;
                        // setSelection on the now empty text puts the cursor at 0.
                        final_cancel = true;
                        et_mobile_no.setError("Phone number not found.");
                        et_mobile_no.setText("");
                        et_mobile_no.setSelection(et_mobile_no.getText().length());
                        final_focusView = et_mobile_no;
                    }
                    // Runs on both branches and looks up whatever text the input field holds at
                    // this point.
                    getContactname();
                    dismissProgressBar();
                    break;
                case 1:
                    dismissProgressBar();
                    break;
                case 99:
                    dismissProgressBar();
                    break;
            }
        }
    }

    /**
     * onPreExecute shows the progress bar on the main thread, and doInBackground queries on a
     * worker thread. Results reach the UI through data_handler rather than through onPostExecute,
     * which does nothing with the null result.
     */
    public class GetSearchDetailTask extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
            showProgressBar();
        }

        @Override
        public String doInBackground(String... param) {
            try {
                // Cleared first so that an empty result, or an exception part-way through, leaves
                // the names and coordinates empty rather than showing the previous search.
                operator_name = "";
                state_name = "";
                latitude = null;
                longitude = null;
                // The adapter is asked for rows matching the prefix that SearchData stored in
                // search_no.
                Cursor cur = sqlite_adapter.GetSearchResultByMobileno(search_no);
                // Hands the cursor to the activity, which manages its lifecycle from here on.
                startManagingCursor(cur);
                // With no rows, the cleared fields stay empty and message 0 is still sent, which
                // DataHandler reports as not found.
                if (cur.moveToFirst()) {
                    do {
                        // Each matching row overwrites these fields, so when several rows match
                        // the prefix, the values of the last row are the ones shown.
                        mono = cur.getInt(cur.getColumnIndex("mobilenumber"));
                        operator_name = cur.getString(cur.getColumnIndex("operatorname"));
                        state_name = cur.getString(cur.getColumnIndex("statename"));
                        icon_value = cur.getInt(cur.getColumnIndex("iconval"));
                        latitude = cur.getString(cur.getColumnIndex("lat"));
                        longitude = cur.getString(cur.getColumnIndex("lang"));
                    } while (cur.moveToNext());
                }
                data_handler.sendMessage(data_handler.obtainMessage(0));
            } catch (Exception e) {
                e.printStackTrace();
                // After an exception, the handler only dismisses the progress bar, so the result
                // views keep what they showed before.
                data_handler.sendMessage(data_handler.obtainMessage(1));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    private Handler data_handler = new DataHandler();

    /**
     * execute takes no arguments because the task reads search_no from the activity field.
     */
    private void SearchProcess() {
        get_search_detail_task = new GetSearchDetailTask();
        get_search_detail_task.execute();
    }

    /**
     * Resolves the typed number through the contacts PhoneLookup filter and shows the display name
     * of the first match, or hides the view when there is none. Any exception from the query or
     * the cursor leaves contact_name empty and the view's visibility unchanged.
     */
    public void getContactname() {
        try {
            contact_name = "";
            mobile_no = et_mobile_no.getText().toString().trim();
            // Uri.encode escapes the number so that it forms a single path segment of the filter
            // URI.
            Uri Uricontact = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(mobile_no));
            Cursor cursor = getApplicationContext().getContentResolver().query(Uricontact, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (cursor.moveToFirst()) {
                contact_name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
            cursor.close();
            if (contact_name.length() > 0) {
                txt_contact_name.setVisibility(View.VISIBLE);
                txt_contact_name.setText(contact_name);
            } else {
                txt_contact_name.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            contact_name = "";
        }
    }


    /**
     * Reports true when an active network exists and is connected or connecting; with no active
     * network the info is null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * If an ad is ready, it is shown and finishing waits for onInterstitialDismissed; otherwise
     * the wait indicator is hidden and the activity closes at once.
     */
    @Override
    public void onBackPressed() {
        progressDialog.showProgress(this, "Please Wait.Loading Ads", false);
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            progressDialog.hideProgress();
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Releases the adapter opened in onCreate and clears the static reference set there.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sqlite_adapter.close();
        search_number_activity = null;
    }

    /**
     * Recreates the dialog if it is null, so a search can always show progress.
     */
    public void showProgressBar() {
        if (mCustomProgressDialog != null) {
            mCustomProgressDialog.show("");
        } else {
            mCustomProgressDialog = new CustomProgressDialog(this);
            mCustomProgressDialog.show("");
        }
    }

    public void dismissProgressBar() {
        if (mCustomProgressDialog != null) {
            mCustomProgressDialog.dismiss("");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Home follows the same ad-then-finish path as back, but it calls finish directly instead of
     * super.onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                progressDialog.showProgress(this, "Please Wait.Loading Ads", false);
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    progressDialog.hideProgress();
                    finish();
                }
                return true;
            case R.id.Privacy_Policy:
                Intent Privacy_Policy_intent = new Intent(this, Privacy_Policy_activity.class);
                // CLEAR_TOP reuses an instance already on the back stack instead of stacking a
                // second copy.
                Privacy_Policy_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(Privacy_Policy_intent);
                return true;

            case R.id.change_consent:
                Intent consentIntent = new Intent(this, ChangeConsent_Activity.class);
                consentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(consentIntent);
                return true;

            case R.id.contact_us:
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                // If no mail app can handle the chooser intent, the exception is ignored and the
                // menu item does nothing.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }
                return true;
            case R.id.rate_us:
                if (isOnline()) {
                    // The store page is built from this app's package name and only opened when a
                    // network is available.
                    Intent rateme = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    rateme.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rateme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rateme);
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.share:
                if (isOnline()) {
                    // The shared text appends the same store address built from the package name,
                    // and it is offered through a chooser.
                    final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a great Phone Number Tracker application. Check it out:" + "http://play.google.com/store/apps/details?id=" + context.getPackageName());
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(sendIntent, "Share with Friends"));
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
