/*
 * Hosts two swipeable tabs, device info and SIM info, in a ViewPager linked to a SlidingTabLayout,
 * and manages the ads around them. When the ad flag is on, it loads a Facebook interstitial and a
 * native banner, and if the native banner fails or reports an unexpected ad it falls back to an
 * AdMob banner. A stored preference decides whether AdMob requests are personalized. Back and
 * toolbar-home show the interstitial if it is loaded, and its dismissal finishes the activity. The
 * overflow menu opens the privacy policy, the consent screen, the store page, a share chooser and
 * an email chooser.
 */
package pnumber.tracker.appcompany.simphone;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import pnumber.tracker.appcompany.AppCompany_const;
import pnumber.tracker.appcompany.ChangeConsent_Activity;
import pnumber.tracker.appcompany.CustomProgress;
import pnumber.tracker.appcompany.CustomTabEntity;
import pnumber.tracker.appcompany.Privacy_Policy_activity;
import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.SlidingTabLayout;
import pnumber.tracker.appcompany.TabEntity;
import pnumber.tracker.appcompany.contacts.ViewFindUtils;

public class MainActivity_Sim_Device extends AppCompatActivity {
    Toolbar toolbar;
    Context mContext;
    private AppCompatTextView toolbar_text;
    SharedPreferences spref;
    int ads_const;
    RelativeLayout layout;

    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    private InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    final int[] tabIcons = {
            R.drawable.device_info,
            R.drawable.sim_info};
    final int[] selectedtabIcons = {
            R.drawable.device_info_tab,
            R.drawable.sim_info_tab};
    private String[] str_title = new String[]{
            "DEVICE INFO",
            "SIM INFO" };

    private NativeAdLayout nativeAdLayout;

    private LinearLayout adView;
    CustomProgress progressDialog = CustomProgress.getInstance();


    /**
     * Builds the AdMob extras bundle with "npa" set to "1", which asks AdMob for non-personalized
     * ads; used whenever ads_const is non-zero.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }
    /**
     * Renders a loaded native banner: it unregisters earlier views, inflates fb_native_banner into
     * nativeAdLayout, adds the AdChoices view, fills text from the ad's metadata and registers
     * click targets. It is called only from onAdLoaded once the ad matches the field instance,
     * because the getters need loaded ad data.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Facebook Native Banner Ad View to your ad container
        LayoutInflater inflater = LayoutInflater.from(MainActivity_Sim_Device.this);
        adView = (LinearLayout) inflater.inflate(R.layout.fb_native_banner, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(MainActivity_Sim_Device.this, nativeBannerAd, nativeAdLayout);
        // The container is emptied first so exactly one AdChoices view sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The whole inflated view is the ad container and the icon view receives the ad icon, but
        // only the title and the call-to-action button respond to clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.frag_activity_main_sim_device);

        mContext=MainActivity_Sim_Device.this;
        // ads_const is read once here: 0 sends a plain AdMob request, and any other value adds the
        // non-personalized bundle. A change made later on the consent screen is not seen until
        // this activity is created again.
        spref = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);
        // layout holds the AdMob fallback banner and nativeAdLayout holds the Facebook native
        // banner; the callbacks below always make one visible and the other GONE.
        layout = findViewById(R.id.adView);
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Created even when ads are disabled; in that case loadAd is never called, isAdLoaded
        // stays false, and back and home close the screen directly.
        interstitialAd = new InterstitialAd(getApplicationContext(), AppCompany_const.FB_INTRESTITIAL_ID2);
        // All ad setup is gated by this flag, and any exception thrown during it is ignored, so
        // the screen continues without ads.
        if (AppCompany_const.isActive_adMob) {
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Dismissal reloads the ad, hides the progress dialog opened by back or
                        // home, and then finishes the activity. Showing the interstitial therefore
                        // ends the screen once the user closes it.
                        interstitialAd.loadAd();
                        progressDialog.hideProgress();
                        finish();
                    }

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
                });
                // The listener is set before loading so the dismissal callback is in place before
                // the ad can be shown.
                interstitialAd.loadAd();

                nativeBannerAd =
                        new NativeBannerAd(MainActivity_Sim_Device.this, AppCompany_const.FB_NATIVE_BANNER_ID2);
                nativeBannerAd.setAdListener(new NativeAdListener() {
                    @Override public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                        nativeAdLayout.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        nativeAdLayout.setVisibility(View.GONE);
                        // On native failure the AdMob container is shown and a SMART_BANNER AdView
                        // is created, added and loaded. A request without extras is used when
                        // ads_const is 0.
                        layout.setVisibility(View.VISIBLE);
                        if (ads_const == 0) {
                            AdView bannerView = new AdView(MainActivity_Sim_Device.this);
                            bannerView.setAdSize(AdSize.SMART_BANNER);
                            bannerView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                            layout.addView(bannerView);
                            bannerView.loadAd(new AdRequest.Builder().build());
                        } else {
                            AdView bannerView = new AdView(MainActivity_Sim_Device.this);
                            bannerView.setAdSize(AdSize.SMART_BANNER);
                            bannerView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                            layout.addView(bannerView);

                            // The non-personalized variant attaches the npa bundle to
                            // AdMobAdapter; otherwise it matches the branch above.
                            AdRequest request = new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                                    .build();
                            bannerView.loadAd(request);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        if (nativeBannerAd == null || nativeBannerAd != ad) {
                            // Not the expected ad: fall back to an AdMob banner
                            if (ads_const == 0) {
                                AdView bannerView = new AdView(MainActivity_Sim_Device.this);
                                bannerView.setAdSize(AdSize.SMART_BANNER);
                                bannerView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                                layout.addView(bannerView);
                                bannerView.loadAd(new AdRequest.Builder().build());
                            } else {
                                AdView bannerView = new AdView(MainActivity_Sim_Device.this);
                                bannerView.setAdSize(AdSize.SMART_BANNER);
                                bannerView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                                layout.addView(bannerView);

                                AdRequest request = new AdRequest.Builder()
                                        .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                                        .build();
                                bannerView.loadAd(request);
                            }
                            return;
                        }
                        // Inflate Native Banner Ad into Container
                        nativeAdLayout.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                        inflateAd(nativeBannerAd);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                });

                // Request an ad
                nativeBannerAd.loadAd();
            } catch (Exception e) {
            }
        }

        // The custom font is loaded from assets and applied only to the toolbar title text.
        Typeface font = Typeface.createFromAsset(getAssets(), "BEBAS__.ttf");

        toolbar_text = findViewById(R.id.toolbar_text);
        toolbar_text.setTypeface(font);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here. The built-in title is hidden because toolbar_text shows the title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        int i;

        View rootView = getWindow().getDecorView();
        // Builds one tab entity per title, pairing index i across str_title, selectedtabIcons and
        // tabIcons. All three arrays have two entries, and their order must match the fragment
        // order in setupViewPager.
        for (i = 0; i < str_title.length; i++) {
            mTabEntities.add(new TabEntity(str_title[i], selectedtabIcons[i],tabIcons[i]));
        }
        // Views are looked up from the window's decor view, which contains the content view set
        // above.
        viewPager = ViewFindUtils.find(rootView, R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = ViewFindUtils.find(rootView,R.id.tabs1);
        // The adapter is set in setupViewPager before this call, so the tab strip can link to
        // populated pages.
        tabLayout.setViewPager(viewPager,mTabEntities);

    }

    /**
     * Pages are added in order: device info at position 0 and SIM info at position 1, matching the
     * tab entity order.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new DeviceFragment(), "DEVICE INFO");
        adapter.addFrag(new SimFragment(), "SIM INFO");
        viewPager.setAdapter(adapter);
    }

    /**
     * Pager adapter backed by two parallel lists whose indexes stay aligned because addFrag
     * appends to both together. All fragments are added before setAdapter, and getItem returns the
     * stored instances instead of creating new ones.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Position must be below getCount; the pager only asks for 0 and 1 here.
         */
        public Fragment getItem(int position) {
            return this.mFragmentList.get(position);
        }

        public int getCount() {
            return this.mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }

        /**
         * Title comes from the same index as the fragment, e.g. position 1 gives "SIM INFO".
         */
        public CharSequence getPageTitle(int position) {
            return this.mFragmentTitleList.get(position);
        }
    }

    @Override

    public void onBackPressed() {
        // Progress is shown first. If the interstitial is loaded it is displayed, and its
        // dismissal callback hides the progress and finishes the activity; otherwise the progress
        // is hidden and the activity closes at once.
        progressDialog.showProgress(MainActivity_Sim_Device.this, "Please Wait.Loading Ads", false);

        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();

        } else {
            progressDialog.hideProgress();
            // super.onBackPressed already ends the activity; finish is called after it as well.
            super.onBackPressed();
            finish();
        }

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.Privacy_Policy:
                Intent Privacy_Policy_intent = new Intent(MainActivity_Sim_Device.this, Privacy_Policy_activity.class);
                Privacy_Policy_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(Privacy_Policy_intent);
                return true;

            case R.id.change_consent:
                Intent ChangeConsent_intent = new Intent(MainActivity_Sim_Device.this, ChangeConsent_Activity.class);
                ChangeConsent_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ChangeConsent_intent);
                return true;

            case R.id.rate_us:

                // The store link opens only when the active network is connected or connecting;
                // otherwise a toast is shown and the item still counts as handled.
                if(isOnline()){
                    Intent rateme = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.getPackageName()));
                    rateme.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rateme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rateme);

                }else {
                    Toast.makeText(getApplicationContext(),"No Internet Connection..",Toast.LENGTH_SHORT).show();
                }

                return true;

            case R.id.share:
                if(isOnline()) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");

                    String url = "http://play.google.com/store/apps/details?id=";
                    String text = "Hi! I'm using a great Phone Number Tracker application." +
                            " Check it out:";

                    sendIntent.putExtra(Intent.EXTRA_TEXT, text + url + mContext.getPackageName());
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(sendIntent, "Share with Friends"));
                }else {
                    Toast.makeText(getApplicationContext(),"No Internet Connection..",Toast.LENGTH_SHORT).show();
                }

                return true;

            case R.id.contact_us:

                // An ActivityNotFoundException from starting the chooser is caught and ignored, so
                // the item returns true either way.
                try {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setType("message/rfc822");
                    email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@appmaker.example"});
                    email.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                    email.putExtra(android.content.Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException ex) {

                }

                return true;

            case android.R.id.home:
                // Toolbar home follows the same interstitial path as back, but without a loaded ad
                // it only calls finish, not super.onBackPressed.
                progressDialog.showProgress(MainActivity_Sim_Device.this, "Please Wait.Loading Ads", false);

                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();

                } else {
                    progressDialog.hideProgress();
                    finish();
                }

                return true;

            default:

                // Unhandled item ids are passed to the default implementation.
                return super.onOptionsItemSelected(menuItem);
        }
    }
    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network, getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
