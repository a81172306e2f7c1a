/*
 * Shows a searchable list of countries with their dialing codes and letter groups, and fills a
 * banner slot with ads. onCreate reads the stored ad preference and, when
 * AppCompany_const.isActive_adMob is set, starts a Facebook Audience Network native banner. That
 * ad's listener chooses between showing the native banner in nativeAdLayout and building an AdMob
 * banner inside layout. It then styles the toolbar and search box, fills customers through
 * populateCustomerData, and hands the list to a CustomerAdapter whose filter the search box drives
 * on every text change. The options menu opens the policy and consent screens, an email chooser,
 * the store page and a share sheet, and isOnline gates the last two.
 */
package pnumber.tracker.appcompany.isd;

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
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import pnumber.tracker.appcompany.AppCompany_const;
import pnumber.tracker.appcompany.ChangeConsent_Activity;
import pnumber.tracker.appcompany.Privacy_Policy_activity;
import pnumber.tracker.appcompany.R;

public class MainActivityISD extends AppCompatActivity {

	/**
	 * Backs myCustomListView. The search listener calls its filter, so it is created before the
	 * query listener is attached.
	 */
	CustomerAdapter adapter = null;
	ListView myCustomListView;
	/**
	 * The full country list, built once in onCreate and passed to the adapter.
	 */
	ArrayList<Customer> customers = null;
	SearchView mySearchView = null;
	private Toolbar animtoolbar;
	private AppCompatTextView toolbar_text;
	/**
	 * Set to the activity itself in onCreate and used to read the package name for the store
	 * links.
	 */
	private Context mContext;

	// ad
	private NativeBannerAd nativeBannerAd;
	/**
	 * Container for the native banner. The listener shows it and hides layout whenever the native
	 * ad is used.
	 */
	private NativeAdLayout nativeAdLayout;
	/**
	 * The inflated native banner row, set by inflateAd and added to nativeAdLayout.
	 */
	private LinearLayout adView;
	/**
	 * Container with id R.id.adView that receives the AdMob banner. In the listener branches that
	 * set both containers, its visibility is the opposite of nativeAdLayout's.
	 */
	RelativeLayout layout;

	/**
	 * Private preferences file "pref_ads", read once in onCreate.
	 */
	SharedPreferences spref;
	/**
	 * When this is 0, AdMob requests are built without extras; any other value adds the
	 * non-personalized bundle. It is read only in onCreate, so a change stored elsewhere takes
	 * effect only when this activity is created again.
	 */
	int ads_const;


	/**
	 * Builds the network extras that ask AdMob for non-personalized ads, the key "npa" set to "1".
	 * Each call makes a new Bundle, which is attached with addNetworkExtrasBundle for
	 * AdMobAdapter.
	 */
	public Bundle getNonPersonalizedAdsBundle() {
		Bundle extras = new Bundle();
		extras.putString("npa", "1");
		return extras;
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or the lookups find nothing.
        setContentView(R.layout.isd_activity_main);

		mContext = this;

		// A missing "ads_const" key reads as 0, so requests stay
		// personalized until another value has been stored under that key.
		spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
		ads_const = spref.getInt("ads_const", 0);

		// Looked up before the ad listener is built, because every callback that touches
		// visibility reads it.
		layout = this.findViewById(R.id.adView);

		// ad ///////////////////

		nativeAdLayout = findViewById(R.id.native_banner_ad_container);

		// With the flag off, no ad is requested, and both containers keep the visibility given by
		// the layout file.
		if (AppCompany_const.isActive_adMob) {
			// Any exception thrown while building, wiring or loading the native ad is caught and
			// dropped, so the toolbar, search and list setup below still run.
			try {
				// Created before setAdListener and loadAd, because onAdLoaded compares the ad it
				// receives against this field.
				nativeBannerAd = new NativeBannerAd(this, AppCompany_const.FB_NATIVE_BANNER_ID1);

				// The listener is attached before loadAd so that no callback is missed. Its
				// branches are the only place that choose between the two ad containers.
				nativeBannerAd.setAdListener(
						new NativeAdListener() {
							@Override
							public void onMediaDownloaded(Ad ad) {
								// Banner ad's media (image or video) has been downloaded
								nativeAdLayout.setVisibility(View.VISIBLE);
								// Media for the native ad has arrived, so the native container is
								// shown and the AdMob container hidden.
								layout.setVisibility(View.GONE);

							}

							@Override
							public void onError(Ad ad, AdError adError) {
								// Ad error callback: fall back to an AdMob banner
								nativeAdLayout.setVisibility(View.GONE);
								// When the native ad fails, the AdMob container becomes visible
								// and a new smart banner is built and added to it.
								layout.setVisibility(View.VISIBLE);

								// A stored value of 0 sends a plain request. A stored value of 1,
								// for example, takes the else branch, and that request carries the
								// "npa" bundle.
								if (ads_const == 0) {
									AdView mAdView = new AdView(MainActivityISD.this);
									mAdView.setAdSize(AdSize.SMART_BANNER);
									mAdView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
									layout.addView(mAdView);
									AdRequest adRequest = new AdRequest.Builder().build();
									mAdView.loadAd(adRequest);
								} else {
									AdView mAdView = new AdView(MainActivityISD.this);
									mAdView.setAdSize(AdSize.SMART_BANNER);
									mAdView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
									layout.addView(mAdView);
									AdRequest adRequest = new AdRequest.Builder()
											.addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
											.build();


									mAdView.loadAd(adRequest);
								}

							}

							@Override
							public void onAdLoaded(Ad ad) {
								// Only the ad this activity created is inflated. If the field is
								// null or the callback reports another ad, an AdMob banner is
								// added instead, and this branch leaves both containers'
								// visibility unchanged.
								if (nativeBannerAd == null || nativeBannerAd != ad) {
									if (ads_const == 0) {
										AdView mAdView = new AdView(MainActivityISD.this);
										mAdView.setAdSize(AdSize.SMART_BANNER);
										mAdView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
										layout.addView(mAdView);
										AdRequest adRequest = new AdRequest.Builder().build();
										mAdView.loadAd(adRequest);
									} else {
										AdView mAdView = new AdView(MainActivityISD.this);
										mAdView.setAdSize(AdSize.SMART_BANNER);
										mAdView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
										layout.addView(mAdView);
										AdRequest adRequest = new AdRequest.Builder()
												.addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
												.build();


										mAdView.loadAd(adRequest);
									}
								}else {
									// Inflate Native Banner Ad into Container
									nativeAdLayout.setVisibility(View.VISIBLE);
									layout.setVisibility(View.GONE);
									inflateAd(nativeBannerAd);
								}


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
				// Loading is asynchronous, and the results arrive later through the listener
				// above.
				nativeBannerAd.loadAd();

			}catch (Exception e) {
			}
		}

        // One typeface, loaded from the app's assets, is shared by the toolbar title and the
        // search text.
        Typeface tf = Typeface.createFromAsset(getAssets(), "BEBAS__.ttf");

		toolbar_text = findViewById(R.id.toolbar_text);
		toolbar_text.setTypeface(tf);

		animtoolbar = findViewById(R.id.toolbar_main);
		// The two getSupportActionBar calls below act on the bar installed here, so they must come
		// after this line.
		setSupportActionBar(animtoolbar);
		// Shows the up arrow. Its press arrives in onOptionsItemSelected as android.R.id.home and
		// finishes the activity.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The built-in title is hidden, so only toolbar_text shows the heading.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		animtoolbar.setTitleTextColor(Color.WHITE);


		customers = new ArrayList<Customer>();
		// populateCustomerData appends to the list it is given and returns that same list, so this
		// assignment keeps the same object.
		customers = populateCustomerData(customers);

		// Search -----------------
		mySearchView = findViewById(R.id.mySearchView);
		// search_src_text is the id of the SearchView's internal text field in the support
		// library. It is looked up here so its colors, hint and font can be set directly.
		EditText searchPlate = mySearchView.findViewById(R.id.search_src_text);
		searchPlate.setTextColor(getResources().getColor(R.color.yellows));
		searchPlate.setHintTextColor(getResources().getColor(R.color.yellows));
		searchPlate.setHint("SEARCH  HERE..");
		searchPlate.setTypeface(tf);
		// ----------------------------

		myCustomListView = findViewById(R.id.myCustomListView);
		// The adapter receives the full list; which entries the filter keeps for a query is
		// decided inside CustomerAdapter.
		adapter = new CustomerAdapter(this, customers);
		myCustomListView.setAdapter(adapter);
		myCustomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Customer customer = adapter.getItem(position);

			}
		});


		//to search
		mySearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			// Returning false leaves submit handling to SearchView, since filtering already
			// happens as the text changes.
			@Override
			public boolean onQueryTextSubmit(String s) {
				return false;
			}


			@Override
			public boolean onQueryTextChange(String s) {
				// The filter runs on every change, including the empty string when the box is
				// cleared. What an empty query shows depends on CustomerAdapter's filter.
				adapter.getFilter().filter(s);
				// Filter.filter works asynchronously, so this refresh runs before the filtered
				// results are published.
				adapter.notifyDataSetChanged();

				// Returning false lets SearchView apply its default handling as well, such as
				// showing suggestions.
				return false;
			}
		});
    }

	/**
	 * Appends every country entry in a fixed order to list2 and returns the same list. It does not
	 * clear the list first, so calling it twice on one list doubles every entry. Each entry holds
	 * a name in capitals, a code as a digit string without a plus sign, and the first letter of
	 * the name. Within a letter the names are mostly alphabetical, but later additions sit at the
	 * end of their group; ALAND ISLANDS, for example, comes after AZERBAIJAN.
	 */
	private ArrayList<Customer> populateCustomerData(ArrayList<Customer> list2) {

		list2.add(new Customer("AFGHANISTAN", "93", "A"));
		list2.add(new Customer("ALBANIA", "355", "A"));
		list2.add(new Customer("ALGERIA", "213", "A"));
		// Codes are whole strings, and some carry a longer prefix, so AMERICAN SAMOA is stored as
		// "1684" rather than "1".
		list2.add(new Customer("AMERICAN SAMOA", "1684", "A"));
		list2.add(new Customer("ANDORRA", "376", "A"));
		list2.add(new Customer("ANGOLA", "244", "A"));
		list2.add(new Customer("ANGUILLA", "1264", "A"));
		// Some entries store "0" as their code, as here and for BOUVET ISLAND, PITCAIRN and
		// others. Callers cannot treat every code as a nonzero prefix.
		list2.add(new Customer("ANTARCTICA", "0", "A"));
		list2.add(new Customer("ANTIGUA AND BARBUDA", "1268", "A"));
		list2.add(new Customer("ARGENTINA", "54", "A"));
		list2.add(new Customer("ARMENIA", "374", "A"));
		list2.add(new Customer("ARUBA", "297", "A"));
		list2.add(new Customer("AUSTRALIA", "61", "A"));
		list2.add(new Customer("AUSTRIA", "43", "A"));
		list2.add(new Customer("AZERBAIJAN", "994", "A"));
		list2.add(new Customer("ASIA PACIFIC REGION", "0", "A"));
		list2.add(new Customer("ALAND ISLANDS", "358", "A"));


		list2.add(new Customer("BAHAMAS", "1242", "B"));
		list2.add(new Customer("BAHRAIN", "973", "B"));
		list2.add(new Customer("BANGLADESH", "880", "B"));
		list2.add(new Customer("BARBADOS", "1246", "B"));
		list2.add(new Customer("BELARUS", "375", "B"));
		list2.add(new Customer("BELGIUM", "32", "B"));
		list2.add(new Customer("BELIZE", "501", "B"));
		list2.add(new Customer("BENIN", "229", "B"));
		list2.add(new Customer("BERMUDA", "1441", "B"));
		list2.add(new Customer("BHUTAN", "975", "B"));
		list2.add(new Customer("BOLIVIA", "591", "B"));
		list2.add(new Customer("BOSNIA AND HERZEGOVINA", "387", "B"));
		list2.add(new Customer("BOTSWANA", "267", "B"));
		list2.add(new Customer("BOUVET ISLAND", "0", "B"));
		list2.add(new Customer("BRAZIL", "55", "B"));
		list2.add(new Customer("BRITISH INDIAN OCEAN TERRITORY", "246", "B"));
		list2.add(new Customer("BRUNEI DARUSSALAM", "673", "B"));
		list2.add(new Customer("BULGARIA", "359", "B"));
		list2.add(new Customer("BURKINA FASO", "226", "B"));
		list2.add(new Customer("BURUNDI", "257", "B"));
		list2.add(new Customer("BONAIRE, SINT EUSTATIUS AND SABA", "599", "B"));

		list2.add(new Customer("CAMBODIA", "855", "C"));
		list2.add(new Customer("CAMEROON", "237", "C"));
		// Codes are not unique. CANADA and UNITED STATES both carry "1", and "44" appears for four
		// names, so a code does not identify a single entry.
		list2.add(new Customer("CANADA", "1", "C"));
		list2.add(new Customer("CAPE VERDE", "238", "C"));
		list2.add(new Customer("CAYMAN ISLANDS", "1345", "C"));
		list2.add(new Customer("CENTRAL AFRICAN REPUBLIC", "236", "C"));
		list2.add(new Customer("CHAD", "235", "C"));
		list2.add(new Customer("CHILE", "56", "C"));
		list2.add(new Customer("CHINA", "86", "C"));
		list2.add(new Customer("CHRISTMAS ISLAND", "61", "C"));
		list2.add(new Customer("COCOS (KEELING) ISLANDS", "672", "C"));
		list2.add(new Customer("COLOMBIA", "57", "C"));
		list2.add(new Customer("COMOROS", "269", "C"));
		list2.add(new Customer("CONGO", "242", "C"));
		list2.add(new Customer("CONGO, THE DEMOCRATIC REPUBLIC OF THE", "243", "C"));
		list2.add(new Customer("COOK ISLANDS", "682", "C"));
		list2.add(new Customer("COSTA RICA", "506", "C"));
		list2.add(new Customer("COTE D'IVOIRE", "225", "C"));
		list2.add(new Customer("CROATIA", "385", "C"));
		list2.add(new Customer("CUBA", "53", "C"));
		list2.add(new Customer("CYPRUS", "357", "C"));
		list2.add(new Customer("CZECH REPUBLIC", "420", "C"));
		list2.add(new Customer("CURACAO", "599", "C"));

		list2.add(new Customer("DENMARK", "45", "D"));
		list2.add(new Customer("DJIBOUTI", "253", "D"));
		list2.add(new Customer("DOMINICA", "1767", "D"));
		list2.add(new Customer("DOMINICAN REPUBLIC", "1809", "D"));

		list2.add(new Customer("ECUADOR", "593", "E"));
		list2.add(new Customer("EGYPT", "20", "E"));
		list2.add(new Customer("EL SALVADOR", "503", "E"));
		list2.add(new Customer("EQUATORIAL GUINEA", "240", "E"));
		list2.add(new Customer("ERITREA", "291", "E"));
		list2.add(new Customer("ESTONIA", "372", "E"));
		list2.add(new Customer("ETHIOPIA", "251", "E"));

		list2.add(new Customer("FALKLAND ISLANDS (MALVINAS)", "500", "F"));
		list2.add(new Customer("FAROE ISLANDS", "298", "F"));
		list2.add(new Customer("FIJI", "679", "F"));
		list2.add(new Customer("FINLAND", "358", "F"));
		list2.add(new Customer("FRANCE", "33", "F"));
		list2.add(new Customer("FRENCH GUIANA", "594", "F"));
		list2.add(new Customer("FRENCH POLYNESIA", "689", "F"));
		list2.add(new Customer("FRENCH SOUTHERN TERRITORIES", "0", "F"));

		list2.add(new Customer("GABON", "241", "G"));
		list2.add(new Customer("GAMBIA", "220", "G"));
		list2.add(new Customer("GEORGIA", "995", "G"));
		list2.add(new Customer("GERMANY", "49", "G"));
		list2.add(new Customer("GHANA", "233", "G"));
		list2.add(new Customer("GIBRALTAR", "350", "G"));
		list2.add(new Customer("GREECE", "30", "G"));
		list2.add(new Customer("GREENLAND", "299", "G"));
		list2.add(new Customer("GRENADA", "1473", "G"));
		list2.add(new Customer("GUADELOUPE", "590", "G"));
		list2.add(new Customer("GUAM", "1671", "G"));
		list2.add(new Customer("GUATEMALA", "502", "G"));
		list2.add(new Customer("GUINEA", "224", "G"));
		list2.add(new Customer("GUINEA-BISSAU", "245", "G"));
		list2.add(new Customer("GUYANA", "592", "G"));
		list2.add(new Customer("GUERNSEY", "44", "G"));

		list2.add(new Customer("HAITI", "509", "H"));
		list2.add(new Customer("HEARD ISLAND AND MCDONALD ISLANDS", "0", "H"));
		list2.add(new Customer("HOLY SEE (VATICAN CITY STATE)", "39", "H"));
		list2.add(new Customer("HONDURAS", "504", "H"));
		list2.add(new Customer("HONG KONG", "852", "H"));
		list2.add(new Customer("HUNGARY", "36", "H"));

		list2.add(new Customer("ICELAND", "354", "I"));
		list2.add(new Customer("INDIA", "91", "I"));
		list2.add(new Customer("INDONESIA", "62", "I"));
		list2.add(new Customer("IRAN, ISLAMIC REPUBLIC OF", "98", "I"));
		list2.add(new Customer("IRAQ", "964", "I"));
		list2.add(new Customer("IRELAND", "353", "I"));
		list2.add(new Customer("ISRAEL", "972", "I"));
		list2.add(new Customer("ITALY", "39", "I"));
		list2.add(new Customer("ISLE OF MAN", "44", "I"));

		list2.add(new Customer("JAMAICA", "1876", "J"));
		list2.add(new Customer("JAPAN", "81", "J"));
		list2.add(new Customer("JORDAN", "962", "J"));
		list2.add(new Customer("JERSEY", "44", "J"));

		list2.add(new Customer("KAZAKHSTAN", "7", "K"));
		list2.add(new Customer("KENYA", "254", "K"));
		list2.add(new Customer("KIRIBATI", "686", "K"));
		list2.add(new Customer("KOREA, DEMOCRATIC PEOPLE'S REPUBLIC OF", "850", "K"));
		list2.add(new Customer("KOREA, REPUBLIC OF", "82", "K"));
		list2.add(new Customer("KUWAIT", "965", "K"));
		list2.add(new Customer("KYRGYZSTAN", "996", "K"));
		list2.add(new Customer("KOSOVO", "381", "K"));

		list2.add(new Customer("LAO PEOPLE'S DEMOCRATIC REPUBLIC", "856", "L"));
		list2.add(new Customer("LATVIA", "371", "L"));
		list2.add(new Customer("LEBANON", "961", "L"));
		list2.add(new Customer("LESOTHO", "266", "L"));
		list2.add(new Customer("LIBERIA", "231", "L"));
		list2.add(new Customer("LIBYAN ARAB JAMAHIRIYA", "218", "L"));
		list2.add(new Customer("LIECHTENSTEIN", "423", "L"));
		list2.add(new Customer("LITHUANIA", "370", "L"));
		list2.add(new Customer("LUXEMBOURG", "352", "L"));

		list2.add(new Customer("MACAO", "853", "M"));
		list2.add(new Customer("MACEDONIA, THE FORMER YUGOSLAV REPUBLIC OF", "389", "M"));
		list2.add(new Customer("MADAGASCAR", "261", "M"));
		list2.add(new Customer("MALAWI", "265", "M"));
		list2.add(new Customer("MALAYSIA", "60", "M"));
		list2.add(new Customer("MALDIVES", "960", "M"));
		list2.add(new Customer("MALI", "223", "M"));
		list2.add(new Customer("MALTA", "356", "M"));
		list2.add(new Customer("MARSHALL ISLANDS", "692", "M"));
		list2.add(new Customer("MARTINIQUE", "596", "M"));
		list2.add(new Customer("MAURITANIA", "222", "M"));
		list2.add(new Customer("MAURITIUS", "230", "M"));
		list2.add(new Customer("MAYOTTE", "269", "M"));
		list2.add(new Customer("MEXICO", "52", "M"));
		list2.add(new Customer("MICRONESIA, FEDERATED STATES OF", "691", "M"));
		list2.add(new Customer("MOLDOVA, REPUBLIC OF", "373", "M"));
		list2.add(new Customer("MONACO", "377", "M"));
		list2.add(new Customer("MONGOLIA", "976", "M"));
		list2.add(new Customer("MONTSERRAT", "1664", "M"));
		list2.add(new Customer("MOROCCO", "212", "M"));
		list2.add(new Customer("MOZAMBIQUE", "258", "M"));
		list2.add(new Customer("MYANMAR", "95", "M"));
		list2.add(new Customer("MONTENEGRO", "382", "M"));

		list2.add(new Customer("NAMIBIA", "264", "N"));
		list2.add(new Customer("NAURU", "674", "N"));
		list2.add(new Customer("NEPAL", "977", "N"));
		list2.add(new Customer("NETHERLANDS", "31", "N"));
		list2.add(new Customer("NETHERLANDS ANTILLES", "599", "N"));
		list2.add(new Customer("NEW CALEDONIA", "687", "N"));
		list2.add(new Customer("NEW ZEALAND", "64", "N"));
		list2.add(new Customer("NICARAGUA", "505", "N"));
		list2.add(new Customer("NIGER", "227", "N"));
		list2.add(new Customer("NIGERIA", "234", "N"));
		list2.add(new Customer("NIUE", "683", "N"));
		list2.add(new Customer("NORFOLK ISLAND", "672", "N"));
		list2.add(new Customer("NORTHERN MARIANA ISLANDS", "1670", "N"));
		list2.add(new Customer("NORWAY", "47", "N"));

		list2.add(new Customer("OMAN", "968", "O"));

		list2.add(new Customer("PAKISTAN", "92", "P"));
		list2.add(new Customer("PALAU", "680", "P"));
		list2.add(new Customer("PALESTINIAN TERRITORY, OCCUPIED", "970", "P"));
		list2.add(new Customer("PANAMA", "507", "P"));
		list2.add(new Customer("PAPUA NEW GUINEA", "675", "P"));
		list2.add(new Customer("PARAGUAY", "595", "P"));
		list2.add(new Customer("PERU", "51", "P"));
		list2.add(new Customer("PHILIPPINES", "63", "P"));
		list2.add(new Customer("PITCAIRN", "0", "P"));
		list2.add(new Customer("POLAND", "48", "P"));
		list2.add(new Customer("PORTUGAL", "351", "P"));
		list2.add(new Customer("PUERTO RICO", "1787", "P"));

		list2.add(new Customer("QATAR", "974", "Q"));

		list2.add(new Customer("REUNION", "262", "R"));
		list2.add(new Customer("ROMANIA", "40", "R"));
		list2.add(new Customer("RUSSIAN FEDERATION", "7", "R"));
		list2.add(new Customer("RWANDA", "250", "R"));

		list2.add(new Customer("SAINT HELENA", "290", "S"));
		list2.add(new Customer("SAINT KITTS AND NEVIS", "1869", "S"));
		list2.add(new Customer("SAINT LUCIA", "1758", "S"));
		list2.add(new Customer("SAINT PIERRE AND MIQUELON", "508", "S"));
		list2.add(new Customer("SAINT VINCENT AND THE GRENADINES", "1784", "S"));
		list2.add(new Customer("SAMOA", "685", "S"));
		list2.add(new Customer("SAN MARINO", "378", "S"));
		list2.add(new Customer("SAO TOME AND PRINCIPE", "239", "S"));
		list2.add(new Customer("SAUDI ARABIA", "966", "S"));
		list2.add(new Customer("SENEGAL", "221", "S"));
		// This entry, KOSOVO and SERBIA all carry "381"; entries are not deduplicated by code or
		// by name.
		list2.add(new Customer("SERBIA AND MONTENEGRO", "381", "S"));
		list2.add(new Customer("SEYCHELLES", "248", "S"));
		list2.add(new Customer("SIERRA LEONE", "232", "S"));
		list2.add(new Customer("SINGAPORE", "65", "S"));
		list2.add(new Customer("SLOVAKIA", "421", "S"));
		list2.add(new Customer("SLOVENIA", "386", "S"));
		list2.add(new Customer("SOLOMON ISLANDS", "677", "S"));
		list2.add(new Customer("SOMALIA", "252", "S"));
		list2.add(new Customer("SOUTH AFRICA", "27", "S"));
		list2.add(new Customer("SOUTH GEORGIA AND THE SOUTH SANDWICH ISLANDS", "0", "S"));
		list2.add(new Customer("SPAIN", "34", "S"));
		list2.add(new Customer("SRI LANKA", "94", "S"));
		list2.add(new Customer("SUDAN", "249", "S"));
		list2.add(new Customer("SURINAME", "597", "S"));
		list2.add(new Customer("SVALBARD AND JAN MAYEN", "47", "S"));
		list2.add(new Customer("SWAZILAND", "268", "S"));
		list2.add(new Customer("SWEDEN", "46", "S"));
		list2.add(new Customer("SWITZERLAND", "41", "S"));
		list2.add(new Customer("SYRIAN ARAB REPUBLIC", "963", "S"));
		list2.add(new Customer("SERBIA", "381", "S"));
		list2.add(new Customer("SAINT BARTHELEMY", "590", "S"));
		list2.add(new Customer("SAINT MARTIN", "590", "S"));
		list2.add(new Customer("SINT MAARTEN", "1", "S"));
		list2.add(new Customer("SOUTH SUDAN", "211", "S"));

		list2.add(new Customer("TAIWAN, PROVINCE OF CHINA", "886", "T"));
		list2.add(new Customer("TAJIKISTAN", "992", "T"));
		list2.add(new Customer("TANZANIA, UNITED REPUBLIC OF", "255", "T"));
		list2.add(new Customer("THAILAND", "66", "T"));
		list2.add(new Customer("TIMOR-LESTE", "670", "T"));
		list2.add(new Customer("TOGO", "228", "T"));
		list2.add(new Customer("TOKELAU", "690", "T"));
		list2.add(new Customer("TONGA", "676", "T"));
		list2.add(new Customer("TRINIDAD AND TOBAGO", "1868", "T"));
		list2.add(new Customer("TUNISIA", "216", "T"));
		list2.add(new Customer("TURKEY", "90", "T"));
		list2.add(new Customer("TURKMENISTAN", "993", "T"));
		list2.add(new Customer("TURKS AND CAICOS ISLANDS", "1649", "T"));
		list2.add(new Customer("TUVALU", "688", "T"));

		list2.add(new Customer("UGANDA", "256", "U"));
		list2.add(new Customer("UKRAINE", "380", "U"));
		list2.add(new Customer("UNITED ARAB EMIRATES", "971", "U"));
		list2.add(new Customer("UNITED KINGDOM", "44", "U"));
		list2.add(new Customer("UNITED STATES", "1", "U"));
		list2.add(new Customer("UNITED STATES MINOR OUTLYING ISLANDS", "1", "U"));
		list2.add(new Customer("URUGUAY", "598", "U"));
		list2.add(new Customer("UZBEKISTAN", "998", "U"));

		list2.add(new Customer("VANUATU", "678", "V"));
		list2.add(new Customer("VENEZUELA", "58", "V"));
		list2.add(new Customer("VIET NAM", "84", "V"));
		list2.add(new Customer("VIRGIN ISLANDS, BRITISH", "1284", "V"));
		list2.add(new Customer("VIRGIN ISLANDS, U.S.", "1340", "V"));

		list2.add(new Customer("WALLIS AND FUTUNA", "681", "W"));
		list2.add(new Customer("WESTERN SAHARA", "212", "W"));

		list2.add(new Customer("YEMEN", "967", "Y"));

		list2.add(new Customer("ZAMBIA", "260", "Z"));
		list2.add(new Customer("ZIMBABWE", "263", "Z"));

		return list2;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu show.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Each handled item returns true to mark the selection as consumed; any other id goes to
		// the superclass.
		switch (item.getItemId()) {
			case android.R.id.home:
				// The up arrow simply finishes this activity, which returns to whatever lies
				// beneath it on the back stack.
				finish();
				return true;


			case R.id.Privacy_Policy:

				Intent Privacy_Policy_intent = new Intent(this, Privacy_Policy_activity.class);
				// With FLAG_ACTIVITY_CLEAR_TOP, if the target is already in the task, the
				// activities above it are closed and it is brought forward instead of a copy being
				// stacked.
				Privacy_Policy_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(Privacy_Policy_intent);

				return true;

			case R.id.change_consent:

				Intent ChangeConsent_intent = new Intent(this, ChangeConsent_Activity.class);
				// Same flag as the policy screen, so repeated taps do not stack copies of the
				// consent screen in the task.
				ChangeConsent_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ChangeConsent_intent);

				return true;


			case R.id.contact_us:

				// The message/rfc822 type narrows the chooser to apps that handle email. The
				// recipient is prefilled, and the subject and body are left empty.
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("message/rfc822");
				intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@appmaker.example"});
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
				intent.putExtra(android.content.Intent.EXTRA_TEXT, "");

				// If no app can take the intent, ActivityNotFoundException is caught, so the menu
				// tap does nothing instead of crashing.
				try {
					startActivity(Intent.createChooser(intent, "Send mail..."));
				} catch (ActivityNotFoundException ex) {
				}

				return true;

			case R.id.rate_us:
				// The store link opens only when isOnline reports a connection; otherwise a short
				// toast is shown.
				if (isOnline()) {
					// The URL ends with this app's package name, so a package a.b gives
					// ...details?id=a.b.
					Intent rateme = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.getPackageName()));
					// The two flags are distinct bits, so adding them gives the same value as
					// OR-ing them. NEW_TASK starts the viewer in its own task.
					rateme.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(rateme);
				} else {
					Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
				}

				return true;

			case R.id.share:
				// Sharing is gated on isOnline the same way as the rate item, with the same toast
				// when offline.
				if (isOnline()) {
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					// The message is a fixed sentence followed by a store URL built from the same
					// host and package name as the rate link.
					sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a great Phone Number Tracker application. Check it out:" + "http://play.google.com" + ("/store/apps/details?id=" + mContext.getPackageName()));
					sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The chooser lets the user pick any app that accepts plain text.
					startActivity(Intent.createChooser(sendIntent, "Share with Friends"));
				} else {
					Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
				}

				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Returns true when an active network exists and is connected or still connecting. It does not
	 * check that any server can actually be reached.
	 */
	public boolean isOnline()

	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and the null check turns
		// that case into false.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Binds a loaded native banner to a freshly inflated row. It must run only after the ad has
	 * loaded, because it reads the ad's texts. Each call adds one more row to nativeAdLayout and
	 * removes none of the earlier ones.
	 */
	private void inflateAd(NativeBannerAd nativeBannerAd) {

		// Unregister last ad
		nativeBannerAd.unregisterView();

		// Add the Ad view into the ad container.
		LayoutInflater inflater = LayoutInflater.from(MainActivityISD.this);
		// Inflate the Ad view.
		adView = (LinearLayout) inflater.inflate(R.layout.fb_native_banner, nativeAdLayout, false);
		// The row is inflated with attachToRoot false so the parent's layout params apply, then
		// added explicitly here.
		nativeAdLayout.addView(adView);

		// Add the AdChoices icon
		RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
		AdOptionsView adOptionsView = new AdOptionsView(MainActivityISD.this, nativeBannerAd, nativeAdLayout);
		// The AdChoices slot is emptied first, so only one options view sits at index 0.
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
		// INVISIBLE rather than GONE keeps the button's space, so the row keeps its shape when the
		// ad has no call to action.
		nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
		nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
		sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

		// Register the Title and CTA button to listen for clicks.
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		// Only the title and the call-to-action button are clickable. The icon view is passed
		// separately so the SDK can fill it with the ad's icon.
		nativeBannerAd.registerViewForInteraction(
				adView,
				nativeAdIconView,
				clickableViews);
	}
}
