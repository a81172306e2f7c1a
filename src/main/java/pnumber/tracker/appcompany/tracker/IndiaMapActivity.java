/*
 * Shows a map centred on a coordinate passed in by the launching intent, together with a banner ad
 * area and an options menu. onCreate can request a native banner from the Facebook Audience
 * Network SDK. On success, inflateAd fills and registers its layout; on error, or when the
 * callback carries an unexpected ad object, an AdMob banner is added instead. That banner is
 * personalised or non-personalised according to the stored ads_const value. The map fragment calls
 * onMapReady asynchronously to read the coordinates and place a marker, and the menu's
 * network-dependent actions are guarded by isOnline.
 */
package pnumber.tracker.appcompany.tracker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import pnumber.tracker.appcompany.AppCompany_const;
import pnumber.tracker.appcompany.ChangeConsent_Activity;
import pnumber.tracker.appcompany.Privacy_Policy_activity;
import pnumber.tracker.appcompany.R;

public class IndiaMapActivity extends AppCompatActivity implements OnMapReadyCallback {
    GoogleMap map;
    RelativeLayout layout;
    private LinearLayout adView;
    SharedPreferences spref;
    int ads_const;
    Context context;
    Double latitute, logitute;

    private AppCompatTextView toolbar_text;
    Toolbar animtoolbar;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    /**
     * The npa extra set to 1 asks AdMob for non-personalised ads; it is attached to a request only
     * when ads_const is non-zero.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregistering first drops any views bound by an earlier load before new ones are
        // registered.
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and then added explicitly, so adView holds the banner
        // layout itself rather than the container.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_native_banner, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The container is cleared before adding, so repeated calls leave just one AdChoices view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the call-to-action button respond to clicks; the icon view is passed
        // separately as the ad's icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_india_map);
         animtoolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(animtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        animtoolbar.setTitleTextColor(Color.WHITE);
        Typeface toolbartype = Typeface.createFromAsset(getAssets(), "BEBAS__.ttf");
        toolbar_text = findViewById(R.id.toolbar_text);
        toolbar_text.setTypeface(toolbartype);
        context = this;
        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        // ads_const is 0 when never stored, which selects the personalised AdMob request below.
        ads_const = spref.getInt("ads_const", 0);
        layout = findViewById(R.id.adView);
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The whole ad path, native and fallback, runs only when isActive_adMob is true; otherwise
        // no ad is requested.
        if (AppCompany_const.isActive_adMob) {
            try {
                nativeBannerAd = new NativeBannerAd(this, AppCompany_const.FB_NATIVE_BANNER_ID1);
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        nativeAdLayout.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A native failure swaps the visible area to the AdMob layout and adds a
                        // new smart banner. The two branches differ only in whether the
                        // non-personalised extras are attached.
                        nativeAdLayout.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);

                        if (ads_const == 0) {
                            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(IndiaMapActivity.this);
                            mAdView.setAdSize(AdSize.SMART_BANNER);
                            mAdView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                            layout.addView(mAdView);
                            AdRequest request = new AdRequest.Builder()
                                    .build();

                            mAdView.loadAd(request);
                        } else {
                            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(IndiaMapActivity.this);
                            mAdView.setAdSize(AdSize.SMART_BANNER);
                            mAdView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                            layout.addView(mAdView);
                            AdRequest request = new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                                    .build();

                            mAdView.loadAd(request);
                        }

                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // A callback for an ad other than the one this activity holds gets the
                        // same AdMob fallback as an error, but here the visibility of both areas
                        // is left unchanged.
                        if (nativeBannerAd == null || nativeBannerAd != ad) {

                            if (ads_const == 0) {
                                com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(IndiaMapActivity.this);
                                mAdView.setAdSize(AdSize.SMART_BANNER);
                                mAdView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                                layout.addView(mAdView);
                                AdRequest request = new AdRequest.Builder()
                                        .build();

                                mAdView.loadAd(request);
                            } else {
                                com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(IndiaMapActivity.this);
                                mAdView.setAdSize(AdSize.SMART_BANNER);
                                mAdView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                                layout.addView(mAdView);
                                AdRequest request = new AdRequest.Builder()
                                        .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                                        .build();
                                mAdView.loadAd(request);
                            }

                        } else {
                            // The matching ad is shown, and inflateAd binds its content to the
                            // layout.
                            nativeAdLayout.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.GONE);
                            inflateAd(nativeBannerAd);


                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                // The listener is set before loadAd so no callback is missed. Any exception in
                // this block is swallowed and the screen simply has no ad.
                nativeBannerAd.setAdListener(nativeAdListener);

                // Request an ad
                nativeBannerAd.loadAd();

            }catch (Exception e){
            }
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync returns at once; onMapReady runs later on the main thread, once the map can
        // be used.
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        map = googleMap;
        // Coordinates arrive as strings under the extras latitute and logitute. A missing key
        // gives null, so Double.valueOf throws NullPointerException; a non-numeric value throws
        // NumberFormatException.
        latitute = Double.valueOf(getIntent().getExtras().getString("latitute",null));
        logitute = Double.valueOf(getIntent().getExtras().getString("logitute",null));
        map.addMarker(new MarkerOptions().position(new LatLng(latitute, logitute)));
        // The camera jumps to the point at zoom 5. The final zoomTo(5) call animates over 2000 ms,
        // so the view settles at zoom level 5.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitute,logitute),5f));
        map.animateCamera(CameraUpdateFactory.zoomIn());
        map.animateCamera(CameraUpdateFactory.zoomTo(5), 2000, null);
    }

    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no active network, which gives false; a
        // network that is still connecting already counts as online.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Every handled item returns true to consume the event; unknown ids go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.Privacy_Policy:

                Intent privacy = new Intent(IndiaMapActivity.this, Privacy_Policy_activity.class);
                // If the target activity is already in this task, the activities above it are
                // closed rather than a second copy being stacked on top.
                privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacy);

                return true;

            case R.id.share:
                // Share and rate run only when isOnline reports a network. Offline, they show a
                // short message and still consume the click.
                if (isOnline()) {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // The shared text ends with the app's store page address built from the
                    // package name, so it follows whatever package this build uses.
                    share.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a great Phone Number Tracker application. Check it out:" + "http://play.google." +
                            "com/store/apps/details?id=" + context.getPackageName());
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(share, "Share with Friends"));
                    return true;
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                    return true;
                }
            case R.id.rate_us:
                if (isOnline()) {
                    Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    rate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK lets the store page open in its own task.
                    rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rate);
                    return true;
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                    return true;
                }
            case R.id.contact_us:
                Intent email = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email. The
                // recipient is fixed, and the subject and body are left empty.
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mailhost.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT, "");
                // If no app can handle the intent, the ActivityNotFoundException is ignored and
                // the item still counts as handled.
                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException exception) {

                }
                return true;
            case R.id.change_consent:
                Intent change_consent = new Intent(IndiaMapActivity.this, ChangeConsent_Activity.class);
                change_consent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(change_consent);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
