/*
 * Shows the call history for one phone number passed in the launching intent: a header with the
 * contact photo, name, number, carrier or landline location, and per-direction call counts and
 * total durations, above a list of the calls with that number. onCreate reads the "pref_ads"
 * preference first, because ads_const decides whether the interstitial and banner requests carry
 * the non-personalized extras bundle. It then queries the call log twice with the same filter and
 * newest-first order: one cursor is summed and closed, the other is handed to
 * CallLogDetailAdapter. Back and the toolbar home button show a loaded interstitial instead of
 * leaving, and the ad's close listener then requests the next ad and finishes the activity.
 */
package pnumber.tracker.appcompany.contacts;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileNotFoundException;
import java.io.IOException;

import pnumber.tracker.appcompany.AppCompany_const;
import pnumber.tracker.appcompany.ChangeConsent_Activity;
import pnumber.tracker.appcompany.Privacy_Policy_activity;
import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.contacts.adapter.CallLogDetailAdapter;

public class ShowCallLogsDetail extends AppCompatActivity {

    Context mContext;
    RelativeLayout layout;
    ListView listViewCallLogsDetail;
    CallLogDetailAdapter callLogDetailAdapter;
    /**
     * Sort clause shared by both call-log queries, so the totals cursor and the list read rows in
     * the same newest-first order.
     */
    final String sortOrder = "DATE DESC";
    CircleImageView contact_image_details;
    LinearLayout layoutCallLogDetails;
    private Toolbar animtoolbar;

    //Google pro Advertisment
    InterstitialAd mInterstitialAd;
    /**
     * Builds an interstitial request and starts loading it; when ads_const is non-zero the request
     * also carries getNonPersonalizedAdsBundle through AdMobAdapter. It runs once from onCreate
     * and again from onAdClosed, so a new ad is loading after each one is shown. Because it reads
     * ads_const, it must only run after onCreate has loaded that field from preferences.
     */
    private void requestNewInterstitial() {
        if (ads_const == 0) {
            AdRequest adRequest =new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .build();
            mInterstitialAd.loadAd(adRequest);
        } else {
            AdRequest adRequest =new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Returns extras with "npa" set to "1", which the AdMob adapter reads as a request for
     * non-personalized ads; both the interstitial and the banner requests use it when ads_const is
     * non-zero.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * ads_const holds the stored ad choice from "pref_ads" with default 0; zero sends plain
     * requests and any other value adds the non-personalized extras.
     */
    int ads_const,ad_code;
    SharedPreferences spref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dial_show_call_log_detail1);

        mContext=this;

        // Read before any ad request is built, since requestNewInterstitial and the banner branch
        // below both depend on ads_const.
        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        ads_const = spref .getInt("ads_const",0);

        //Google pro Advertisment
        mInterstitialAd = new InterstitialAd(this);
        // Container for the banner; the AdView is created in code and added here rather than
        // declared in the layout.
        layout = findViewById(R.id.adView);
        // With AdMob switched off, no unit id is set and nothing is loaded, so isLoaded stays
        // false and back or home close the activity directly.
        if (AppCompany_const.isActive_adMob) {
            try {
                mInterstitialAd.setAdUnitId(AppCompany_const.INTRESTITIAL_AD_PUB_ID);
                // Closing the ad both preloads the next one and finishes the activity, because the
                // ad is only shown in place of leaving, from onBackPressed or the home button.
                mInterstitialAd.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdClosed()
                    {
                        requestNewInterstitial();
                        finish();
                    }

                });
                requestNewInterstitial();

                // Both branches build the same SMART_BANNER with the same unit id; they differ
                // only in whether the request carries the non-personalized extras.
                if (ads_const == 0) {
                    AdView bannerview = new AdView (this);
                    bannerview.setAdSize(AdSize.SMART_BANNER);
                    bannerview.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                    layout.addView(bannerview);
                    AdRequest    actreq = new AdRequest.Builder().build();
                    bannerview.loadAd(actreq);
                }else {
                    AdView bannerview = new AdView (this);
                    bannerview.setAdSize(AdSize.SMART_BANNER);
                    bannerview.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                    layout.addView(bannerview);
                    AdRequest    actreq =new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,getNonPersonalizedAdsBundle()).build();
                    bannerview.loadAd(actreq);
                }

            }catch (Exception e){

            }
        }

        // Font loaded from the app's assets and applied below to the name, number and two heading
        // views.
        Typeface tf= Typeface.createFromAsset(getAssets(), "BEBAS__.ttf");
        //toolBar
        animtoolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(animtoolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran just above;
        // the empty title leaves the toolbar with the up arrow and the menu.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        animtoolbar.setTitleTextColor(Color.WHITE);



        listViewCallLogsDetail = findViewById(R.id.listCallLogDetail);

        //Findind header views
        TextView callerName= findViewById(R.id.textViewCallLogDetailName);
        TextView callerNumber=findViewById(R.id.textViewCallLogDetailNumber);

        TextView tvlist = findViewById(R.id.textView);
        TextView txtOutgoing= findViewById(R.id.txtOutgoing);
        TextView txtServiceProvider=findViewById(R.id.txtServiceProvider);

        //Typefacesetuping
        callerName.setTypeface(tf);
        callerNumber.setTypeface(tf);
        tvlist.setTypeface(tf);
        txtOutgoing.setTypeface(tf);

        //service and location finder views
        contact_image_details = findViewById(R.id.contact_image_details);
        TextView companyName=findViewById(R.id.textViewCallDetailServiceProviderCompany);
        TextView state=findViewById(R.id.textViewCallDetailServiceProviderLocation);

        TextView incomingCall = findViewById(R.id.textViewCallLogDetailIncomingCalls);
        TextView incomingCallDuration = findViewById(R.id.textViewCallLogDetailIncomingCallsDuration);
        TextView outGoingCall = findViewById(R.id.textViewCallLogDetailOutgoingCalls);
        TextView outGoingCallDuration = findViewById(R.id.textViewCallLogDetailOutgoingCallsDuration);

        // The "CONTACTNUMBER" extra is the exact string matched against the NUMBER column in both
        // queries and passed to the contact lookup, so a log entry stored in another format does
        // not match.
        String callerNum =getIntent().getExtras().getString("CONTACTNUMBER");

        // This cursor covers all calls with this number, newest first. It is only walked to build
        // the totals, and closed after the loop. The list gets its own cursor further down.
        Cursor mCallsCursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,null, android.provider.CallLog.Calls.NUMBER+"=?", new String[]{callerNum}, sortOrder);
        // Photo is set before the totals; getContactsDetails falls back to a bundled thumbnail
        // when no contact photo is found.
        contact_image_details.setImageBitmap(getContactsDetails(callerNum));
        if(mCallsCursor != null)
        {
            int callDuration = 0;
            int incomingCallTotalDuration = 0;
            int outgoingCallTotalDuration = 0;
            int numberIncomingCalls = 0;
            int numberOutgoingCalls = 0;
            String durationOfOncomingCalls = "";
            String durationOfOutgoingCalls = "";
            String callName = null;
            // find fills companyName and trimmedLocation when it recognizes the number; otherwise
            // the number is labelled as a landline, and isLAndLineNumber decides whether
            // landLineLocation is available or "Unknown Location" is shown.
            ServiceAndLocationFinder serviceAndLocationFinder = new ServiceAndLocationFinder();

            if (serviceAndLocationFinder.find(callerNum)){
                String trimmedLocation = serviceAndLocationFinder.trimmedLocation;
                companyName.setText(serviceAndLocationFinder.companyName);
                companyName.setText(serviceAndLocationFinder.companyName);
                state.setText(trimmedLocation);

            }else{
                String landlineNumberLocation=null;
                if (serviceAndLocationFinder.isLAndLineNumber(callerNum)){

                    landlineNumberLocation = serviceAndLocationFinder.landLineLocation;

                }else {
                    landlineNumberLocation = "Unknown Location";
                }
                companyName.setText("Landline Number");
                companyName.setText("Landline Number"+"\n"+landlineNumberLocation);

                // Numbers beginning with 1800 replace the landline label with a toll-free label;
                // the length check keeps substring(0,4) from throwing on numbers shorter than four
                // characters.
                if (callerNum.length() >= 4){
                    if (callerNum.trim().substring(0,4).equals("1800")){
                        companyName.setText("All India Toll Free number");
                    }
                }

            }

            // Duration (seconds) and type are stored as strings and parsed per row; only incoming
            // and outgoing types add to the counts and totals, so calls of other types such as
            // missed calls appear in the list but not in the header figures.
            while(mCallsCursor.moveToNext())
            {
                callDuration = Integer.parseInt(mCallsCursor.getString(mCallsCursor.getColumnIndex(android.provider.CallLog.Calls.DURATION)));
                int callType = Integer.parseInt(mCallsCursor.getString(mCallsCursor.getColumnIndex(android.provider.CallLog.Calls.TYPE)));
                // Overwritten on each row, so callName ends as the cached name of the last row
                // read, which is the oldest call in this order.
                callName = mCallsCursor.getString(mCallsCursor.getColumnIndex(android.provider.CallLog.Calls.CACHED_NAME));

                if (callType == android.provider.CallLog.Calls.INCOMING_TYPE)
                {
                    incomingCallTotalDuration += callDuration;
                    numberIncomingCalls++;
                }
                if (callType == android.provider.CallLog.Calls.OUTGOING_TYPE)
                {
                    outgoingCallTotalDuration += callDuration;
                    numberOutgoingCalls++;
                }
            }
            mCallsCursor.close();

            // When no row was read, or the last row had no cached name, the name falls back to the
            // "CONTACTNAME" extra of the launching intent.
            if (callName == null) {
                callName = getIntent().getExtras().getString("CONTACTNAME");
            }


            // Incoming call duration
            int hours = incomingCallTotalDuration / 3600;
            int minutes = (incomingCallTotalDuration % 3600) / 60;
            int seconds = incomingCallTotalDuration % 60;
            if(hours>0)
            {
                durationOfOncomingCalls += hours+" Hour ";
            }
            if(minutes>0)
            {
                durationOfOncomingCalls += minutes+" Mins ";
            }
            if(seconds>0)
            {
                durationOfOncomingCalls += seconds + " Seconds";
            }

            // Same split for outgoing calls, reusing the hours, minutes and seconds variables.
            hours = outgoingCallTotalDuration / 3600;
            minutes = (outgoingCallTotalDuration % 3600) / 60;
            seconds = outgoingCallTotalDuration % 60;

            if(hours>0)
            {
                durationOfOutgoingCalls += hours+" Hour ";
            }
            if(minutes>0)
            {
                durationOfOutgoingCalls += minutes+" Mins ";
            }
            if(seconds>0)
            {
                durationOfOutgoingCalls += seconds + " Seconds";
            }

            // A total of zero seconds leaves the string empty, and the empty string is replaced
            // with the "No recent" message.
            if(durationOfOncomingCalls.equals("")){
                durationOfOncomingCalls = "No recent Incoming Calls";
            }
            if(durationOfOutgoingCalls.equals("")){
                durationOfOutgoingCalls = "No recent Outgoing Calls";
            }

            // A name of a single space is shown as "Unsaved"; any other name is shown as it is.
            if (callName.equals(" ")){
                callerName.setText("Unsaved");
                callerNumber.setText(callerNum);
            }else {
                callerName.setText(callName);
                callerNumber.setText(callerNum);
            }
            incomingCall.setText("Number Of Calls : "+(numberIncomingCalls));
            incomingCallDuration.setText("Total  Duration  : "+durationOfOncomingCalls);
            outGoingCall.setText("Number Of Calls : "+(numberOutgoingCalls));
            outGoingCallDuration.setText("Total  Duration  : "+durationOfOutgoingCalls);



            // A second query with the same filter and order is needed because the first cursor has
            // been read to the end and closed; this cursor is passed to the adapter, which reads
            // the list rows from it.
            callLogDetailAdapter = new CallLogDetailAdapter(ShowCallLogsDetail.this, getContentResolver().query(CallLog.Calls.CONTENT_URI,null, android.provider.CallLog.Calls.NUMBER+"=?", new String[]{callerNum}, sortOrder));
            listViewCallLogsDetail.setAdapter(callLogDetailAdapter);

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Looks the number up in the contacts provider through PhoneLookup's filter URI, with the
     * number URL-encoded into the path. The result starts as the bundled thumbnail; each matching
     * contact that has a photo URI replaces it with the decoded image, so the last such match
     * wins, and a photo that cannot be read leaves the previous bitmap in place.
     */
    public Bitmap getContactsDetails(String number) {

        Bitmap photo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.contact_thumb);
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));

        ContentResolver contentResolver = mContext.getContentResolver();
        Cursor contactLookup = contentResolver.query(uri, null, null, null, null);
        while(contactLookup.moveToNext()){

            String image_uri = contactLookup.getString(contactLookup .getColumnIndex(ContactsContract.Data.PHOTO_URI));

            if (image_uri != null) {
                try {
                    photo = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Uri.parse(image_uri));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        contactLookup.close();


        return photo;
    }

    /**
     * A loaded interstitial is shown instead of leaving, and its onAdClosed listener finishes the
     * activity; when no ad object exists or none has loaded yet, the normal back handling runs
     * followed by finish.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd == null)
        {
            super.onBackPressed();
            finish();
        }
        else
        {
            if( mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }else{
                super.onBackPressed();
                finish();
            }
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Home mirrors onBackPressed by showing a loaded interstitial before leaving. Share and Rate
     * check isOnline first and show a toast when offline. Contact opens a mail chooser and ignores
     * ActivityNotFoundException when no app can handle it. Consent and Privacy start their
     * activities with FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task is brought
     * forward with the activities above it cleared. Any other id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mInterstitialAd == null)
                {
                    finish();
                }
                else
                {
                    if( mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }else{
                        finish();
                    }
                }
                return  true;
            case R.id.share:
                if (isOnline()) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a great Phone Number Tracker application. Check it out:" + "http://play.google.com/store/apps/details?id=" + mContext.getPackageName());
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(sendIntent, "Share with Friends"));
                }else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                return  true;

            case R.id.rate_us:
                if (isOnline()) {
                    Intent browseIntent= new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.getPackageName()));
                    browseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    browseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(browseIntent);
                }else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }

                return  true;
            case R.id.contact_us:
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mailbox.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT, "");

                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException ex) {

                }


                return  true;

            case R.id.change_consent:
                Intent ChangeConsent_intent = new Intent(ShowCallLogsDetail.this, ChangeConsent_Activity.class);
                ChangeConsent_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ChangeConsent_intent);
                return true;

            case R.id.Privacy_Policy:
                Intent Privacy_Policy_intent = new Intent(ShowCallLogsDetail.this, Privacy_Policy_activity.class);
                Privacy_Policy_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(Privacy_Policy_intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * True only when an active network exists and is connected or still connecting; with no active
     * network getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
