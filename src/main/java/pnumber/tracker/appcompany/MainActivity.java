/*
 * Runs the home screen: it styles the labels and toolbar, asks for phone, contact and location
 * permissions, reads the stored ad-consent choice and wires six tiles that each open a feature
 * screen. Before navigating, a tile tries an interstitial: the ISD and contacts tiles try the
 * Facebook ad first, then AdMob, and with neither loaded the screen opens directly. Each click
 * records its destination in fb_code1 or ad_code, and the matching dismiss callback reads that
 * code to open the screen and reloads the ad. The options menu offers consent, privacy, share,
 * rate and mail actions.
 */
package pnumber.tracker.appcompany;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;

import pnumber.tracker.appcompany.blocker.Add_blockNo_Activity1;
import pnumber.tracker.appcompany.contacts.Main_Dialer_Activity;
import pnumber.tracker.appcompany.isd.MainActivityISD;
import pnumber.tracker.appcompany.simphone.MainActivity_Sim_Device;
import pnumber.tracker.appcompany.tracker.SearchNumberActivity;
import pnumber.tracker.appcompany.tracker.SettingActivity;
import pnumber.tracker.appcompany.tracker.sqlite.SQLiteAdapterContent;

public class MainActivity extends AppCompatActivity {

    Toolbar animtoolbar;
    TextView textview_dialpad,textview_contactBlocked,textview_callBlocker,textview_callLocate,textview_callLocator;
    LinearLayout lin_blocker,lin_isd,lin_sim_device,lin_tracker,lin_setting;
    RelativeLayout lin_contacts;
    /**
     * Progress overlay shown while the Facebook ad may be displayed; it is hidden at once when
     * that ad is not loaded, otherwise in onInterstitialDismissed.
     */
    CustomProgress progressDialog = CustomProgress.getInstance();
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private Context mContext;
    private Activity activity;
    /**
     * ads_const is 0 for personalized and 1 for non-personalized requests, as stored by
     * ChangeConsent_Activity. fb_code1 (1 or 2) and ad_code (1 to 6) hold the last tapped tile so
     * the ad callbacks know which screen to open.
     */
    int ads_const,fb_code1,ad_code;
    SharedPreferences spref;
    SQLiteAdapterContent adapter;
    /**
     * AdMob interstitial shared by all six tiles; its close listener performs the deferred
     * navigation.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Facebook interstitial, tried only by the ISD and contacts tiles.
     */
    private InterstitialAd interstitialAd1;


    /**
     * Loads the next AdMob interstitial with the consent read in onCreate: 0 sends a plain
     * request, and any other value attaches the non-personalized extras. It runs once in onCreate
     * and again on each close, so the next tap can have an ad ready.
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
     * Network extras with npa set to "1", the AdMob flag for non-personalized ads.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        return extras;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        // Both point at this activity; checkPermission and requestPermission use them.
        mContext = this;
        activity = this;

        // The asset font is loaded once and shared by the five tile labels.
        Typeface type = Typeface.createFromAsset(getAssets(), "BEBAS__.ttf");
        textview_dialpad=findViewById(R.id.textview_dialpad);
        textview_contactBlocked=findViewById(R.id.textview_contactBlocked);
        textview_callBlocker=findViewById(R.id.textview_callBlocker);
        textview_callLocate=findViewById(R.id.textview_callLocate);
        textview_callLocator=findViewById(R.id.textview_callLocator);
        textview_dialpad.setTypeface(type);
        textview_contactBlocked.setTypeface(type);
        textview_callBlocker.setTypeface(type);
        textview_callLocate.setTypeface(type);
        textview_callLocator.setTypeface(type);

        animtoolbar = findViewById(R.id.toolbar_main);
        // With the toolbar as action bar, the up arrow reports android.R.id.home, which
        // onOptionsItemSelected handles by finishing; the empty title leaves only the toolbar's
        // own layout visible.
        setSupportActionBar(animtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        animtoolbar.setTitleTextColor(Color.WHITE);

        // Runs only on API levels above 21, that is 22 and up; if any of the four checked
        // permissions is missing, all six are requested together.
        if (Build.VERSION.SDK_INT > 21) {
            if (!checkPermission()) {
                requestPermission();
            }
        }

        // A missing key defaults to 0, personalized. ads_const is read only here, so a consent
        // change made later applies from the next time this activity is created.
        spref=getSharedPreferences("pref_ads", MODE_PRIVATE);
        ads_const=spref.getInt("ads_const", 0);

        // Both interstitials are built whether or not ads are active, so the click handlers never
        // see null. With isActive_adMob false, the AdMob one gets no unit id and neither is
        // loaded, so taps open their screens directly.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd1 = new InterstitialAd(getApplicationContext(), AppCompany_const.FB_INTRESTITIAL_ID1);


        if (AppCompany_const.isActive_adMob)
        {
            mInterstitialAd.setAdUnitId(AppCompany_const.INTRESTITIAL_AD_PUB_ID);
            // On close the next ad is requested first, then the screen for ad_code is opened: 1
            // MainActivityISD, 2 Main_Dialer_Activity, 3 MainActivity_Sim_Device, 4
            // Add_blockNo_Activity1, 5 SearchNumberActivity, 6 SettingActivity, the same targets
            // the tiles open without an ad.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();

                    if (ad_code==1)
                    {
                        Intent intent = new Intent(MainActivity.this, MainActivityISD.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    if (ad_code==2)
                    {
                        Intent intent = new Intent(MainActivity.this, Main_Dialer_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    if (ad_code==3)
                    {
                        Intent intent = new Intent(MainActivity.this, MainActivity_Sim_Device.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    if (ad_code==4)
                    {
                        Intent intent = new Intent(MainActivity.this, Add_blockNo_Activity1.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    if (ad_code==5)
                    {
                        Intent intent = new Intent(MainActivity.this, SearchNumberActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    if (ad_code==6)
                    {
                        Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                }
            });
            // First AdMob load, using the ads_const value read above.
            requestNewInterstitial();

            // Only the dismiss callback acts; the other callbacks are left empty.
            interstitialAd1.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                // Reloads the Facebook ad for the next tap, opens MainActivityISD for fb_code1 1
                // or Main_Dialer_Activity for 2, then hides the overlay the click showed.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback

                    interstitialAd1.loadAd();
                    if (fb_code1==1) {
                        Intent intent = new Intent(MainActivity.this, MainActivityISD.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                   if (fb_code1==2) {
                        Intent intent = new Intent(MainActivity.this, Main_Dialer_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    progressDialog.hideProgress();
                }
            });
            // load the interstitial ad
            interstitialAd1.loadAd();

        }


        // If the database adapter cannot be opened, the stack trace is printed and adapter stays
        // null.
        try {
            adapter = new SQLiteAdapterContent(mContext);
        } catch (IOException e) {
            e.printStackTrace();
        }

        lin_contacts=findViewById(R.id.lin_contacts);
        lin_isd=findViewById(R.id.lin_ISD);
        lin_sim_device=findViewById(R.id.lin_sim_device);
        lin_blocker=findViewById(R.id.lin_blocker);
        lin_tracker=findViewById(R.id.lin_tracker);
        lin_setting=findViewById(R.id.lin_setting);

        // ISD tile: with the Facebook ad loaded, it is shown and navigation waits for its
        // dismissal; otherwise the overlay is hidden and AdMob is tried under ad_code 1, opening
        // MainActivityISD at once when that ad is not loaded either.
        lin_isd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set before the ad is shown so onInterstitialDismissed knows the destination.
                fb_code1 = 1;
                progressDialog.showProgress(MainActivity.this, "Please Wait.Loading Ads", false);
                if (interstitialAd1 != null && interstitialAd1.isAdLoaded()) {
                    interstitialAd1.show();
                } else {
                    progressDialog.hideProgress();

                    ad_code=1;
                    // Ads Code Here...
                    if (mInterstitialAd == null) {
                        Intent intent = new Intent(MainActivity.this, MainActivityISD.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Intent intent = new Intent(MainActivity.this, MainActivityISD.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        // Contacts tile follows the same Facebook-then-AdMob order, with fb_code1 and ad_code 2
        // leading to Main_Dialer_Activity.
        lin_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fb_code1 = 2;
                progressDialog.showProgress(MainActivity.this, "Please Wait.Loading Ads", false);
                if (interstitialAd1 != null && interstitialAd1.isAdLoaded()) {
                    interstitialAd1.show();
                } else {
                    progressDialog.hideProgress();

                    ad_code=2;
                    // Ads Code Here...
                    if (mInterstitialAd == null) {
                        Intent intent = new Intent(MainActivity.this, Main_Dialer_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Intent intent = new Intent(MainActivity.this, Main_Dialer_Activity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        // The last four tiles skip the Facebook ad: each stores its ad_code, shows the AdMob ad if
        // loaded and leaves navigation to onAdClosed, or else opens its screen at once. Here 3
        // opens MainActivity_Sim_Device.
        lin_sim_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ad_code=3;
                // Ads Code Here...
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainActivity.this, MainActivity_Sim_Device.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainActivity.this, MainActivity_Sim_Device.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
        });

        // ad_code 4 leads to Add_blockNo_Activity1, directly or after the ad closes.
        lin_blocker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ad_code=4;
                // Ads Code Here...
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainActivity.this, Add_blockNo_Activity1.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainActivity.this, Add_blockNo_Activity1.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
        });

        // ad_code 5 leads to SearchNumberActivity, directly or after the ad closes.
        lin_tracker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ad_code=5;
                // Ads Code Here...
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainActivity.this, SearchNumberActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainActivity.this, SearchNumberActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
        });

        // ad_code 6 leads to SettingActivity, directly or after the ad closes.
        lin_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ad_code=6;
                // Ads Code Here...
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Returns true only if all four permissions are granted, so onCreate requests them while any
     * one is missing.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_CONTACTS);
        int result1 = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE);
        int result2 = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_PHONE_STATE);
        int result3 = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED && result3 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requests the four, plus the call log and ending calls that the call logs and the blocker
     * need, in one system dialog; the answer arrives in onRequestPermissionsResult
     * under PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.ANSWER_PHONE_CALLS}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Only PERMISSION_REQUEST_CODE is handled, and nothing here changes when a permission is
     * denied.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Indices follow the array order in requestPermission: 0 contacts, 1 call phone, 2
                // phone state, 3 fine location; the location result is read only when the first
                // three are granted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    boolean location_Accepted = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu_item) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu_item);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
                // Consent and privacy open their screens with FLAG_ACTIVITY_CLEAR_TOP, so if that
                // screen already sits in the task, the activities above it are cleared.
                case R.id.change_consent:
                Intent ChangeConsent_intent = new Intent(MainActivity.this, ChangeConsent_Activity.class);
                ChangeConsent_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ChangeConsent_intent);
                return true;
            case R.id.Privacy_Policy:
                Intent Privacy_Policy_intent = new Intent(MainActivity.this, Privacy_Policy_activity.class);
                Privacy_Policy_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(Privacy_Policy_intent);
                return true;
            // Share and rate both require isOnline; offline they only show a toast. Share sends,
            // through a chooser, a plain-text message whose store link is built from the package
            // name.
            case R.id.share:
                if (isOnline()) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a great Phone Number Tracker application. Check it out:" + "http://play.google.com/store/apps/details?id=" + mContext.getPackageName());
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(sendIntent, "Share with Friends"));
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }

                return true;

            // Opens the store page for this package as a URL, in a new task.
            case R.id.rate_us:
                if (isOnline()) {
                    Intent rateme = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.getPackageName()));
                    rateme.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rateme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rateme);
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                return true;

            // Opens a mail chooser addressed to the support address with an empty subject and
            // body; an ActivityNotFoundException is caught and ignored, and the item still counts
            // as handled.
            case R.id.contact_us:
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException ex) {

                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns true when the active network is connected or connecting; with no active network the
     * info is null and it returns false.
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
}
