/*
 * Shows the device call log as a checkable list with one row per distinct number, and saves the
 * checked numbers into the block list table through DataHelper. onCreate sets up the banner and
 * interstitial ads according to the stored ads_const value, wires the toolbar and the Add button,
 * and then starts MyTask. MyTask runs getCallHistory off the main thread and afterwards builds
 * ListViewAdapter over list_temp. Row clicks in the adapter flip entries in the shared itemChecked
 * array and update count_var on the Add label. The Add click walks itemChecked by index against
 * list_temp and passes each checked row to insert_no.
 */
package pnumber.tracker.appcompany.blocker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;

import pnumber.tracker.appcompany.AppCompany_const;
import pnumber.tracker.appcompany.ChangeConsent_Activity;
import pnumber.tracker.appcompany.Privacy_Policy_activity;
import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.blocker.sqlite.DataHelper;

public class GetLogs_No extends AppCompatActivity {

    /**
     * The activity itself, used as the context for DataHelper and for reading the package name in
     * the menu handlers.
     */
    Context ctx = this;
    String demo;
    String callType;
    /**
     * Holds the result of the duplicate lookup in insert_no; each call to insert_no overwrites it.
     */
    JSONArray json_dataArr_black_list = new JSONArray();
    DataHelper data_helper;
    /**
     * Numbers already turned into rows, appended in getCallHistory and searched by is_listed to
     * drop repeats.
     */
    ArrayList<String> list_phoneno = new ArrayList<>();
    /**
     * The rows given to the adapter; position i in this list, in the list view and in itemChecked
     * all refer to the same call-log entry.
     */
    private ArrayList<HashMap<String, Object>> list_temp;
    /**
     * How many rows are currently checked, shown on the Add label as "Add  (n)", or as plain "Add"
     * at zero.
     */
    int count_var = 0;
    ListViewAdapter adapter;
    /**
     * One flag per row of list_temp; the ListViewAdapter constructor replaces it with an all-false
     * array sized to the list.
     */
    boolean[] itemChecked = new boolean[0];
    LinearLayout lin_block_add;
    ListView listView;
    LinearLayout progressView;
    /**
     * 0 selects ad requests without extras; any other value adds the bundle from
     * getNonPersonalizedAdsBundle.
     */
    int ads_const;
    RelativeLayout layout;
    InterstitialAd mInterstitialAd;
    int ad_code;
    /**
     * Keys of each row map. getView reads the same keys as literals ("name", "phone_no",
     * "duration" and so on), so changing these values breaks the display.
     */
    private String name = "name";
    private String date = "date";
    private String time = "time";
    private String duration = "duration";
    private String isRead = "is_read";
    private String type = "type";
    private String phone_no = "phone_no";
    Vector<HashMap<String, Object>> mCallHostory = new Vector<HashMap<String, Object>>();
    /**
     * Set to false after the first call-log row is taken and never set back, so only the first row
     * of the first read skips the duplicate check.
     */
    boolean is_first = true;//for first record
    String temp_compare = "";
    private Toolbar animtoolbar;//toolbar & text on toolbar
    private AppCompatTextView toolbar_text;
    Typeface face;
    TextView ok_btn;
    SharedPreferences spref;

    /**
     * Requests the next interstitial. It is called once during setup and again from onAdClosed, so
     * a fresh ad is loading after each one is shown. The only difference between the branches is
     * the extras bundle.
     */
    private void requestNewInterstitial() {
        if (ads_const == 0) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .build();
            mInterstitialAd.loadAd(adRequest);
        } else {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Returns a new Bundle with "npa" set to "1"; it is attached as AdMob network extras by every
     * request made while ads_const is not 0.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.block_get_call_logs);

        // ads_const falls back to 0 when the key has never been written, which selects the
        // requests without extras.
        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);
        // The interstitial exists even when ads are disabled. It then gets no unit ID and is never
        // loaded, so isLoaded stays false and Back or Up simply finish the activity.
        mInterstitialAd = new InterstitialAd(this);
        AdView mAdView;
        layout = findViewById(R.id.adView);
        // All ad setup runs inside the try. Any exception from it is swallowed and the screen
        // continues without ads.
        if (AppCompany_const.isActive_adMob == true) {
            try {

                mInterstitialAd.setAdUnitId(AppCompany_const.INTRESTITIAL_AD_PUB_ID);
                // Closing the interstitial preloads the next one and finishes the activity; Back
                // and Up depend on this to leave the screen after showing an ad.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        finish();
                    }
                });
                requestNewInterstitial();


                // The banner follows the same ads_const rule as the interstitial: plain request
                // for 0, extras bundle otherwise.
                if (ads_const == 0) {
                    mAdView = new AdView(this);
                    mAdView.setAdSize(AdSize.SMART_BANNER);
                    mAdView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                    layout.addView(mAdView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                } else {
                    mAdView = new AdView(this);
                    mAdView.setAdSize(AdSize.SMART_BANNER);
                    mAdView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                    layout.addView(mAdView);
                    AdRequest adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                            .build();
                    mAdView.loadAd(adRequest);
                }

            } catch (Exception e) {

            }
        }

        animtoolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(animtoolbar);
        // setSupportActionBar was just called, so getSupportActionBar returns this toolbar; Up is
        // then delivered to onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        animtoolbar.setTitleTextColor(Color.WHITE);
        // One font loaded from assets is shared by the toolbar text and the Add label.
        face = Typeface.createFromAsset(getAssets(), "BEBAS__.ttf");
        toolbar_text = findViewById(R.id.toolbar_text);
        toolbar_text.setTypeface(face);
        listView = findViewById(R.id.list);
        ok_btn = findViewById(R.id.ok_btn);//text for button
        ok_btn.setTypeface(face);
        lin_block_add = findViewById(R.id.lin_block_add);//button
        progressView = findViewById(R.id.progressView);
        data_helper = new DataHelper(ctx);
        // The adapter and itemChecked are created only in MyTask.onPostExecute, after the call log
        // has been read; until then itemChecked is empty, so Add stores nothing and closes.
        new MyTask().execute();//get all call history on background
        lin_block_add.setOnClickListener(new View.OnClickListener() {
            HashMap<String, Object> map;
            String phone_no;
            String name;

            @Override
            public void onClick(View v) {
                // Index i matches list_temp.get(i) because the adapter sized itemChecked from that
                // same list.
                for (int i = 0; i < itemChecked.length; i++) {
                    try {
                        if (itemChecked[i]) {
                            map = list_temp.get(i);

                            // getCallHistory puts "phone_no" into every row it adds, so this key
                            // is present for each checked row.
                            phone_no = map.get("phone_no").toString();
                            Log.e("phone no-->", phone_no);
                            // Names are stored as String, which is a CharSequence; a missing name
                            // becomes "" before insert_no.
                            CharSequence conStr = (CharSequence) map.get("name");
                            if (conStr != null) {
                                name = conStr.toString();
                            } else {
                                name = "";
                            }
                            Log.e("name-->", name);
                            //********************Contact add to blocklist********************************//*
                            insert_no(phone_no, name);


                        }

                    } catch (Exception e) {
                        // A failure on one row stops the loop and returns without finishing. Rows
                        // checked before it have already been saved, and the screen stays open.
                        e.printStackTrace();
                        return;
                    }
                }
                // Reached only after every checked row has gone through insert_no.
                GetLogs_No.this.finish();
            }
        });
    }

    //***************Insert number to datadase********************//*
    public void insert_no(String str_no, String name) {
        // Inserts a number only if black_listno_tbl_new has no row with exactly the same phone_no
        // text, so pressing Add twice for one number keeps a single row. Differently formatted
        // forms of one number are separate texts and get separate rows.
        try {
            Log.e("str_no", str_no);

            // quotes are doubled so that numbers and names can't break the SQL
            String safe_no = str_no.replace("'", "''");
            String safe_name = name.replace("'", "''");

            // The database is opened and closed on each call, once per checked row.
            data_helper.open();
            json_dataArr_black_list = data_helper.getRecordSet("SELECT id FROM black_listno_tbl_new WHERE phone_no='" + safe_no + "'");
            if (json_dataArr_black_list.length() > 0) {
                Log.e("TAG", "nothing");
            } else {
                String sql = "insert into black_listno_tbl_new(id, phone_no, name) values(NULL," + "'" + safe_no + "'," + "'" + safe_name + "'" + ")";
                Log.e("Sql string", sql);
                data_helper.executeQuery(sql);

            }

            // If any earlier step throws, the empty catch below drops the error, and the caller
            // gets no sign that the number was not saved.
            data_helper.CloseDb();
        } catch (Exception e) {

        }
    }


    //**************get call history********************************//**/
    public void getCallHistory() {
        {
            // Runs on the MyTask background thread and fills list_temp with one map per distinct
            // number. onPostExecute reads the result after this returns.
            Cursor cursor = null;
            try {

                // A new list on each call, so the adapter never shares a list with an earlier
                // read.
                list_temp = new ArrayList<HashMap<String, Object>>();

                // With no projection, selection or sort order, the query returns every column of
                // every row in the provider's default order. If the query fails, for example
                // without call-log permission, the catch below leaves list_temp empty.
                cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null);

                // On an empty log, moveToFirst returns false but the do-while body still runs
                // once. The column read then throws, and the catch leaves list_temp empty.
                cursor.moveToFirst();

                do {

                    HashMap<String, Object> map = new HashMap<String, Object>();
                    String phNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                    // The first row is always kept. Later rows go through is_listed so that repeats
                    // of a number are dropped.
                    if (is_first) {
                        list_phoneno.add(phNumber);

                        map.put(phone_no, phNumber);

                        // CACHED_NAME can be null. equalsIgnoreCase then throws and the catch
                        // stores "", so a null name and an empty name both end up as "".
                        String tempName = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));

                        try {
                            if (tempName.equalsIgnoreCase("")) {
                                map.put(name, "");
                            } else {
                                map.put(name, tempName);
                            }
                        } catch (Exception e) {
                            map.put(name, "");
                        }

                        long timestamp = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                        // Both formats use the default locale and time zone. The date is
                        // day-month-two-digit-year, the same pattern getView compares against for
                        // "Today" and "Yesterday". The time is 12-hour with a marker, so a call at
                        // 14:05 shows as "02:05 PM" in an English locale.
                        String dateText = new java.text.SimpleDateFormat("dd-MM-yy").format(new java.util.Date(timestamp));
                        String timeText = new java.text.SimpleDateFormat("hh:mm aa").format(new java.util.Date(timestamp));

                        map.put(date, dateText);
                        map.put(time, timeText);
                        // Duration is stored as a Long number of seconds; getView casts it back to
                        // Long and splits it into minutes and seconds.
                        map.put(duration, cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                        map.put(isRead, cursor.getLong(cursor.getColumnIndex(CallLog.Calls.IS_READ)));

                        // A type other than these three is stored as "", which shows no icon.
                        int status = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                        // This switch and the whole map-building sequence are repeated in the else
                        // branch, so any change to a row's contents has to be made in both places.
                        switch (status) {
                            case CallLog.Calls.INCOMING_TYPE:
                                callType = "Incoming";
                                break;
                            case CallLog.Calls.OUTGOING_TYPE:
                                callType = "Outgoing";
                                break;
                            case CallLog.Calls.MISSED_TYPE:
                                callType = "Missed";
                                break;
                            default:
                                callType = "";
                        }
                        map.put(type, callType);
                        mCallHostory.add(map);
                        list_temp.add(map);
                        // From here on, every row goes through the duplicate check in the else
                        // branch.
                        is_first = false;
                    } else {

                        // A row is skipped when its number matches one already listed. The kept
                        // row is the first one in provider order for that number, so its date,
                        // time and type are shown.
                        if (!is_listed(phNumber)) {

                            list_phoneno.add(phNumber);
                            map.put(phone_no, phNumber);

                            String tempName = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));

                            try {
                                if (tempName.equalsIgnoreCase("")) {
                                    map.put(name, "");
                                } else {
                                    map.put(name, tempName);
                                }
                            } catch (Exception e) {
                                map.put(name, "");
                            }

                            long timestamp = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            String dateText = new java.text.SimpleDateFormat("dd-MM-yy").format(new java.util.Date(timestamp));
                            String timeText = new java.text.SimpleDateFormat("hh:mm aa").format(new java.util.Date(timestamp));

                            map.put(date, dateText);
                            map.put(time, timeText);
                            map.put(duration, cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                            map.put(isRead, cursor.getLong(cursor.getColumnIndex(CallLog.Calls.IS_READ)));

                            int status = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                            switch (status) {
                                case CallLog.Calls.INCOMING_TYPE:
                                    callType = "Incoming";
                                    break;
                                case CallLog.Calls.OUTGOING_TYPE:
                                    callType = "Outgoing";
                                    break;
                                case CallLog.Calls.MISSED_TYPE:
                                    callType = "Missed";
                                    break;
                                default:
                                    callType = "";
                            }
                            map.put(type, callType);
                            mCallHostory.add(map);

                            list_temp.add(map);
                        }


                    }
                } while (cursor.moveToNext());

            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                // The cursor is closed on both the normal and the failing path.
                if (cursor != null) {
                    cursor.close();
                }
            }

        }

    }

    //*****************************checks whether the number is already in the list **********************//*

    public boolean is_listed(String number) {
        // The platform's phone-number compare is used, so "+15551234" and "5551234" count as one
        // number, while a shorter number that only appears inside a listed one does not.
        Iterator<String> itr = list_phoneno.iterator();
        // Linear scan over every number listed so far, so reading n log rows does up to n×k
        // compares for k distinct numbers.
        while (itr.hasNext()) {
            String listed = itr.next();
            /*****if condition to match results *******/
            if (PhoneNumberUtils.compare(listed.trim(), number)) {
                return true;
            }
        }

        return false;

    }

    /**
     * Yesterday in the same "dd-MM-yy" form as the stored row dates, so getView can compare the
     * strings directly. Calendar handles month and year rollover, so on the first of a month this
     * gives the last day of the previous month.
     */
    private String getYesterdayDateString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd-MM-yy");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime());
    }

    @Override
    public void onBackPressed() {
        // When a loaded interstitial is shown, super is not called; the activity finishes later
        // from onAdClosed. Otherwise it leaves at once.
        if (mInterstitialAd == null) {
            super.onBackPressed();
            finish();
        } else {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                super.onBackPressed();
                finish();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.share:
                // Share and rate first check isOnline and show a toast instead of starting an
                // activity when there is no connection.
                if (isOnline()) {
                    Intent Share = new Intent(Intent.ACTION_SEND);
                    Share.setType("text/plain");
                    Share.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a great Phone Number Tracker application. Check it out:" + "http://play.google.com/store/apps/details?id=" + ctx.getPackageName());
                    Share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(Share, "Share with Friends"));
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                return true;
            //******This case for rate us*******/*
            case R.id.rate_us:

                if (isOnline()) {
                    Intent rateme = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + ctx.getPackageName()));
                    rateme.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rateme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rateme);
                } else
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();

                return true;
            //******This case for contact us & send mail intent*******/*
            case R.id.contact_us:
                // Opens a chooser for a mail message to the support address. If no activity can
                // handle it, the exception is ignored and nothing is shown.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {

                }

                return true;
            //******This case for change consent*******/*
            case R.id.change_consent:
                // CLEAR_TOP brings an existing ChangeConsent_Activity in this task to the front
                // instead of stacking another one.
                Intent change_consent_intent = new Intent(GetLogs_No.this, ChangeConsent_Activity.class);
                change_consent_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(change_consent_intent);
                return true;

            //******This Privacy_Policy for click intent*******/*
            case R.id.Privacy_Policy:
                Intent privacy = new Intent(GetLogs_No.this, Privacy_Policy_activity.class);
                privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacy);
                return true;

            // Up behaves the same way as onBackPressed: it shows a loaded interstitial, otherwise
            // it finishes.
            case android.R.id.home:
                if (mInterstitialAd == null) {
                    finish();
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        finish();
                    }
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Returns true only when there is an active network that is connected or connecting; with no
     * active network getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Binds list_temp rows to call-log cells and keeps each row's checkbox in step with the outer
     * itemChecked array and count_var.
     */
    public class ListViewAdapter extends BaseAdapter {

        public ArrayList<HashMap<String, Object>> list;
        Activity activity;

        public ListViewAdapter(Activity act, ArrayList<HashMap<String, Object>> list) {
            this.activity = act;
            this.list = list;
            // Creating an adapter resets every check by replacing itemChecked with a new all-false
            // array of the list's size.
            itemChecked = new boolean[list.size()];
        }

        @Override
        public int getCount() {

            return list.size();
        }

        @Override
        public Object getItem(int position) {

            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            LayoutInflater inflater = activity.getLayoutInflater();
            Typeface face = Typeface.createFromAsset(getAssets(), "BEBAS__.ttf");
            // Each new cell is inflated once and its views are cached in a ViewHolder kept as the
            // tag; recycled cells reuse that holder.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.block_call_logs_cell, null);
                holder = new ViewHolder();


                holder.txt_name = convertView.findViewById(R.id.txt_name);
                holder.txt_name.setTypeface(face);
                holder.day = convertView.findViewById(R.id.day);
                holder.txt_callduration = convertView.findViewById(R.id.txt_callduration);
                holder.txt_callduration.setTypeface(face);
                holder.txt_duration = convertView.findViewById(R.id.txt_duration);
                holder.txt_duration.setTypeface(face);

                holder.txt_time = convertView.findViewById(R.id.txt_time);
                holder.chk_box = convertView.findViewById(R.id.chk_box);
                holder.img_calltype = convertView.findViewById(R.id.img_calltype);
                holder.relative = convertView.findViewById(R.id.relative);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The checkbox ignores direct taps, so the only way to change it is through the row's
            // click handler, which also updates itemChecked and count_var.
            holder.chk_box.setClickable(false);
            // The listener is replaced on every bind, so a recycled cell toggles the position it
            // currently shows, not the one it was first created for.
            holder.relative.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Log.e("TAG", "Check");
                        // check current checkbox checked state
                        if (holder.chk_box.isChecked()) {
                            Log.e("TAG", "true");
                            itemChecked[i] = false;
                            // Unchecking lowers the count but never below zero. For example, with
                            // two rows checked, unchecking one gives "Add  (1)", and unchecking
                            // the last resets count_var to 0 and shows "Add".
                            if (count_var > 1) {
                                count_var--;
                                ok_btn.setText("Add  (" + count_var + ")");
                            } else {
                                count_var = 0;
                                ok_btn.setText("Add");
                            }
                            holder.chk_box.setChecked(!holder.chk_box.isChecked());

                        } else {
                            Log.e("TAG", "false");
                            itemChecked[i] = true;
                            count_var++;
                            holder.chk_box.setChecked(!holder.chk_box.isChecked());
                            ok_btn.setText("Add  (" + count_var + ")");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // A recycled cell still shows the previous row's checkbox state, so the state is set
            // again from itemChecked on every bind.
            if (itemChecked[i]) {
                holder.chk_box.setChecked(true);
            } else {
                holder.chk_box.setChecked(false);
            }
            HashMap<String, Object> maptemp = list.get(i);

            // The stored seconds are split into minutes and remaining seconds without zero
            // padding; for example, 125 seconds shows as "2:5".
            final long minute = ((Long) maptemp.get("duration")) / 60;
            final long second = ((Long) maptemp.get("duration")) % 60;


            try {

                // Rows with an empty cached name show the number instead.
                if (((CharSequence) maptemp.get("name")).length() > 0) {
                    holder.txt_name.setText(((CharSequence) maptemp.get("name")));
                } else {
                    holder.txt_name.setText(maptemp.get("phone_no").toString());
                }

                if (maptemp.get("type").toString().equalsIgnoreCase("Outgoing")) {
                    holder.img_calltype.setBackgroundResource(R.drawable.icon_outgoing_call);
                } else if (maptemp.get("type").toString().equalsIgnoreCase("Incoming")) {
                    holder.img_calltype.setBackgroundResource(R.drawable.icon_incoming_call);
                } else if (maptemp.get("type").toString().equalsIgnoreCase("Missed")) {
                    holder.img_calltype.setBackgroundResource(R.drawable.icon_missed_call);
                }

                // The stored date text is compared with today's and then yesterday's text in the
                // same format; any other date is shown as stored.
                if (maptemp.get("date").toString().equalsIgnoreCase(new SimpleDateFormat("dd-MM-yy").format(System.currentTimeMillis()))) {
                    holder.day.setText("Today");
                } else if (maptemp.get("date").toString().equalsIgnoreCase(getYesterdayDateString())) {
                    holder.day.setText("Yesterday");
                } else {
                    holder.day.setText(maptemp.get("date").toString());
                }
                holder.txt_duration.setText(minute + ":" + second);
                holder.txt_time.setText(maptemp.get("time").toString());
            } catch (Exception e) {
                // If any part of the binding above throws, the cell falls back to showing only the
                // number in the name field.
                holder.txt_name.setText(maptemp.get("phone_no").toString());
            }

            return convertView;
        }

        /**
         * Cached views of one inflated cell, so findViewById runs only when a cell is first
         * created.
         */
        private class ViewHolder {
            TextView day;
            TextView txt_duration;
            TextView txt_time;
            TextView txt_callduration;
            TextView txt_name;
            ImageView img_calltype;
            CheckBox chk_box;
            RelativeLayout relative;
        }
    }

    /*Loads the call history in the background while the progress view is shown*/
    class MyTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work, hiding the list behind the
            // progress view while the log is read.
            progressView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Fills list_temp off the main thread; nothing here touches views.
            getCallHistory();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.e("TAG", "post");
            progressView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Runs on the main thread after getCallHistory has returned, so the adapter receives
            // the finished list_temp. Building the adapter also sizes itemChecked to match it.
            adapter = new ListViewAdapter(GetLogs_No.this, list_temp);
            listView.setAdapter(adapter);
        }
    }
}
