/*
 * Shows the user's call block list and lets them add, edit and delete entries. It reads two SQLite
 * tables through DataHelper, one of exact numbers and one of number-prefix patterns, and merges
 * them into one JSONArray that ItemsAdapter renders in a ListView; an empty merge shows a message
 * panel instead. onResume enables CallReceiver, sends a broadcast and reloads the list, and each
 * add, edit or delete repeats the reload so the screen follows the database. Item clicks look rows
 * up in json_dataArr, which every new ItemsAdapter overwrites with its own array. When
 * AppCompany_const.isActive_adMob is set, a native banner ad is requested on create, with an AdMob
 * banner as fallback.
 */
package pnumber.tracker.appcompany.blocker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pnumber.tracker.appcompany.AppCompany_const;
import pnumber.tracker.appcompany.ChangeConsent_Activity;
import pnumber.tracker.appcompany.Privacy_Policy_activity;
import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.blocker.contacts.ContactsPhone;
import pnumber.tracker.appcompany.blocker.sqlite.DataHelper;

public class Add_blockNo_Activity1 extends AppCompatActivity {
    /**
     * The activity itself, used as the Context for Intents, DataHelper, the preferences wrapper
     * and every dialog built here.
     */
    Context ctx = this;

    private Toolbar animtoolbar;
    TextView txt_msg, txt_block_contact, txt_contact, txt_manually, txt_manually_block;
    private AppCompatTextView toolbar_text;
    /**
     * Read from the "pref_ads" preferences in onCreate. A value of 0 selects a plain AdMob
     * request; any other value adds the extras from getNonPersonalizedAdsBundle.
     */
    int ads_const;
    String get_string_patern;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;
    RelativeLayout layout;
    SharedPreferences spref;

    LinearLayout ll_contactadd, ll_manualy, lin_add_block;
    LinearLayout linear_View;
    RelativeLayout rel_block, rel_block_list;
    /**
     * Dismissed by AddNoClickListener after it redraws the list.
     */
    AlertDialog alert;
    /**
     * Holds the pattern delete-or-edit dialog so that its own buttons and DeleteNoClickListener
     * can dismiss it. Each new dialog overwrites the field, so dismiss always acts on the most
     * recent one.
     */
    AlertDialog alertD;
    /**
     * Holds the current delete confirmation dialog; the OK and Cancel handlers dismiss it through
     * this field.
     */
    AlertDialog alert_temp;
    /**
     * Holds the current edit dialog; its OK handler dismisses it only after the updates and redraw
     * succeed.
     */
    AlertDialog alert_temp_2;
    /**
     * The merged list built in onResume and handed to check_visibility_no. If the reload throws,
     * the previous value (initially empty) is drawn again.
     */
    JSONArray json_dataArr_temp = new JSONArray();
    /**
     * Replaced by every ItemsAdapter constructor. BlockedItemClickListener indexes it by row
     * position, so it must be the same array as the adapter currently set on listView.
     */
    JSONArray json_dataArr = new JSONArray();
    /**
     * Action of the broadcast that start_service sends after enabling CallReceiver; it carries a
     * "send_data" string extra.
     */
    public static final String BROADCAST = "com.example.blockcalls.android.action.broadcast";
    BroadcastReceiver CallBlocker;

    /**
     * The latest rows of black_listno_tbl_new, newest id first. insert_no_new also overwrites it
     * with its duplicate-check result, so callers reload it after inserting.
     */
    JSONArray json_dataArr_black_list = new JSONArray();
    /**
     * The latest rows of patern_listno_tbl_new, newest id first; a row carries a "patern_no" key
     * instead of "phone_no".
     */
    JSONArray json_dataArr_black_list_pattern = new JSONArray();
    ListView listView;
    ImageView icon_plus;
    ImageView icon_back;

    /**
     * The last number accepted by the add dialog or AddNoClickListener.
     */
    String get_string_no;
    ItemsAdapter adapter;


    Button btn_no;
    Button btn_no_pattern;
    /**
     * Opened and closed around each query or update below; it is never held open between calls.
     */
    DataHelper data_helper;
    Start_Stop_Prefrence start_stop_pref;

    /**
     * Builds the AdMob network extras with "npa" set to "1", the flag AdMob reads as a request for
     * non-personalized ads. It is attached through addNetworkExtrasBundle whenever ads_const is
     * not 0.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * Binds a loaded native banner to a freshly inflated fb_native_banner view inside
     * nativeAdLayout. It is called only from onAdLoaded, and only when the loaded ad is the one
     * held in the nativeBannerAd field. unregisterView first detaches the ad from any earlier
     * views so that its clicks are tracked on the new set.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the Ad view into the ad container.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_native_banner, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is built from both the ad and the layout. Clearing the container before
        // inserting at index 0 leaves exactly one options icon in it.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space reserved, so the title and context
        // lines do not shift when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.block_add_blockno2);

        // The ad preference has to be read before the ad listener is created, because the
        // listener's callbacks branch on ads_const.
        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);

        // layout receives AdMob fallback banners and nativeAdLayout holds the native banner; the
        // listener callbacks switch visibility between the two.
        layout = findViewById(R.id.adView);
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);

        // Native banner ad, with an AdMob banner as fallback
        if (AppCompany_const.isActive_adMob) {
            // An exception while creating the ad or starting its load is swallowed, so the toolbar
            // and list setup below still runs.
            try {
                nativeBannerAd = new NativeBannerAd(Add_blockNo_Activity1.this, AppCompany_const.FB_NATIVE_BANNER_ID1);
                NativeAdListener nativeAdListener = new NativeAdListener() {

                    // Reveals the native container and hides the fallback once the ad's media is
                    // ready.
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        nativeAdLayout.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        nativeAdLayout.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                        if (ads_const == 0) {
                            AdView adView1 = new AdView(Add_blockNo_Activity1.this);
                            adView1.setAdSize(AdSize.SMART_BANNER);
                            adView1.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                            layout.addView(adView1);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adView1.loadAd(adRequest);
                        } else {
                            AdView adView1 = new AdView(Add_blockNo_Activity1.this);
                            adView1.setAdSize(AdSize.SMART_BANNER);
                            adView1.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                            layout.addView(adView1);
                            AdRequest adRequest = new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class,
                                            getNonPersonalizedAdsBundle())
                                    .build();
                            adView1.loadAd(adRequest);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // If the callback's ad is not the one held in nativeBannerAd, an AdMob
                        // banner is loaded exactly as in onError, but visibility is left
                        // unchanged. Otherwise the native container is shown, the fallback hidden,
                        // and the ad bound through inflateAd.
                        if (nativeBannerAd == null || nativeBannerAd != ad) {
                            if (ads_const == 0) {
                                AdView adView1 = new AdView(Add_blockNo_Activity1.this);
                                adView1.setAdSize(AdSize.SMART_BANNER);
                                adView1.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                                layout.addView(adView1);
                                AdRequest adRequest = new AdRequest.Builder().build();
                                adView1.loadAd(adRequest);
                            } else {
                                AdView adView1 = new AdView(Add_blockNo_Activity1.this);
                                adView1.setAdSize(AdSize.SMART_BANNER);
                                adView1.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                                layout.addView(adView1);
                                AdRequest adRequest = new AdRequest.Builder()
                                        .addNetworkExtrasBundle(AdMobAdapter.class,
                                                getNonPersonalizedAdsBundle())
                                        .build();
                                adView1.loadAd(adRequest);
                            }
                        } else {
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


                // The listener is attached before loadAd, so every callback of this load reaches
                // it.
                nativeBannerAd.setAdListener(nativeAdListener);
                nativeBannerAd.loadAd();
            } catch (Exception e) {
            }
        }

        animtoolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(animtoolbar);
        // getSupportActionBar returns the toolbar set on the line above. The up arrow reaches
        // onOptionsItemSelected as android.R.id.home, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        animtoolbar.setTitleTextColor(Color.WHITE);
        // The same asset font is applied to the toolbar title and to the four option labels.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "BEBAS__.ttf");
        toolbar_text = findViewById(R.id.toolbar_text);
        toolbar_text.setTypeface(typeface);
        txt_block_contact = findViewById(R.id.txt_block_contact);
        txt_contact = findViewById(R.id.txt_contact);
        txt_manually = findViewById(R.id.txt_manually);
        txt_manually_block = findViewById(R.id.txt_manually_block);
        txt_block_contact.setTypeface(typeface);
        txt_contact.setTypeface(typeface);
        txt_manually.setTypeface(typeface);
        txt_manually_block.setTypeface(typeface);

        // Both helpers must exist before onResume, which calls start_service and the two reload
        // methods.
        start_stop_pref = new Start_Stop_Prefrence(ctx);
        data_helper = new DataHelper(ctx);

        listView = findViewById(R.id.list);
        rel_block = findViewById(R.id.rel_block);
        rel_block_list = findViewById(R.id.rel_block_list);
        linear_View = findViewById(R.id.linear_View);
        txt_msg = findViewById(R.id.txt_msg);
        // Row clicks resolve through json_dataArr, not through the adapter's getItem, which
        // returns null.
        listView.setOnItemClickListener(new BlockedItemClickListener());

        ll_contactadd = findViewById(R.id.ll_contacts_add);
        ll_manualy = findViewById(R.id.ll_manually);
        lin_add_block = findViewById(R.id.lin_add_block);

        // Opens the contacts picker. When the user comes back, onResume reloads both tables, so
        // numbers added there appear in the list.
        ll_contactadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ctx, ContactsPhone.class));
            }
        });

        ll_manualy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the manual entry dialog; a successful add writes to the database and
                // redraws the list before the dialog closes.
                showInputDialog_No("Enter no");
            }
        });
        // Opens the call log screen; onResume refreshes the list on return, the same as for
        // contacts.
        findViewById(R.id.ll_call_logs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ctx, GetLogs_No.class));
            }
        });

        // Builds a new chooser dialog on every tap, offering the same contacts and manual entry
        // routes as the two layouts above.
        lin_add_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(Add_blockNo_Activity1.this);
                final Typeface typeface = Typeface.createFromAsset(getAssets(), "BEBAS__.ttf");
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_custom_add_block);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(true);

                // Translucent status lets the transparent-background dialog window extend under
                // the status bar.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                final LinearLayout lin_contact = dialog.findViewById(R.id.lin_dial_contact);
                final LinearLayout lin_manu = dialog.findViewById(R.id.lin_dial_manually);

                TextView txt_title = dialog.findViewById(R.id.txt_title);
                txt_title.setTypeface(typeface);
                TextView txt_contact = dialog.findViewById(R.id.txt_contact);
                TextView txt_contact_det = dialog.findViewById(R.id.txt_contact_details);
                txt_contact.setTypeface(typeface);
                txt_contact_det.setTypeface(typeface);

                TextView txt_mprev = dialog.findViewById(R.id.txt_manually);
                TextView txt_mnext = dialog.findViewById(R.id.txt_manually_details);
                txt_mprev.setTypeface(typeface);
                txt_mnext.setTypeface(typeface);

                // Starts the contacts screen while the chooser dialog is still showing; it is not
                // dismissed here.
                lin_contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(ctx, ContactsPhone.class));
                    }
                });

                // Opens the manual entry dialog on top of the chooser, which stays open
                // underneath.
                lin_manu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showInputDialog_No("Enter no");
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Order matters: the receiver is enabled first, then both tables are read, and only then
     * merged, numbers before patterns. For example, 2 numbers and 1 pattern give a merged array of
     * length 3 with the pattern last. check_visibility_no runs outside the try, so even after a
     * failure the list is redrawn from whatever json_dataArr_temp holds.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            start_service();
            get_blacklistedno_new();
            get_blacklistedno_pattern();
            json_dataArr_temp = concatArray(json_dataArr_black_list, json_dataArr_black_list_pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
        check_visibility_no(json_dataArr_temp);
    }

    /**
     * Empties the app cache directory every time the activity is destroyed; a failure is only
     * printed.
     */
    protected void onDestroy() {
        super.onDestroy();
        try {
            trimCache(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Turns blocking on. It enables the CallReceiver component through PackageManager, records
     * state 1 through Start_Stop_Prefrence, then broadcasts BROADCAST with "send_data" set to
     * "test". DONT_KILL_APP keeps the process running while the component state changes. All steps
     * share one try, so a failure at any step skips the rest.
     */
    public void start_service() {
        try {
            PackageManager pm = ctx.getPackageManager();
            ComponentName compName =
                    new ComponentName(Add_blockNo_Activity1.this,
                            CallReceiver.class);
            pm.setComponentEnabledSetting(compName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
            start_stop_pref.start_stop_service(1);
            Intent intent = new Intent(BROADCAST);
            Bundle b = new Bundle();
            b.putString("send_data", "test");
            intent.putExtras(b);
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With at least one row, the empty panel and rel_block are hidden, the list and rel_block_list
     * shown, and a new adapter set, which also points json_dataArr at rows. With zero rows, the
     * message panel is shown and the list hidden, while rel_block and rel_block_list keep their
     * current visibility.
     */
    @SuppressLint("WrongConstant")
    public void check_visibility_no(JSONArray rows) {
        try {
            if (rows.length() > 0) {
                linear_View.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                rel_block.setVisibility(View.GONE);
                rel_block_list.setVisibility(View.VISIBLE);
                adapter = new ItemsAdapter(ctx, rows);
                listView.setAdapter(adapter);
            } else {
                linear_View.setVisibility(View.VISIBLE);
                txt_msg.setText("No numbers are blocked");
                listView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces json_dataArr_black_list with every row of black_listno_tbl_new, newest id first. If
     * the query throws, the field keeps its previous value.
     */
    public void get_blacklistedno_new() {
        try {
            data_helper.open();
            json_dataArr_black_list = data_helper.getRecordSet("select * from black_listno_tbl_new order by id desc");
            data_helper.CloseDb();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as get_blacklistedno_new, for patern_listno_tbl_new into
     * json_dataArr_black_list_pattern.
     */
    public void get_blacklistedno_pattern() {
        try {
            data_helper.open();
            json_dataArr_black_list_pattern = data_helper.getRecordSet("select * from patern_listno_tbl_new order by id desc");
            data_helper.CloseDb();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies first's entries and then second's into a new array, leaving both inputs as they are. Two
     * empty inputs give an empty array.
     */
    private JSONArray concatArray(JSONArray first, JSONArray second) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < first.length(); i++) {
            // JSONArray.get returns the stored element itself, so the merged array holds the same
            // JSONObject instances as the inputs.
            result.put(first.get(i));
        }
        for (int i = 0; i < second.length(); i++) {
            result.put(second.get(i));
        }
        return result;
    }


    /**
     * Shows the manual entry dialog with a number field and a notes field. On Add, a non-empty
     * number is stored with the notes as its name, the list is rebuilt, blocking is re-enabled and
     * the dialog closes. Cancel or a tap outside closes it with no change.
     */
    protected void showInputDialog_No(String title) {
        try {
            final Dialog dialog = new Dialog(Add_blockNo_Activity1.this);
            final Typeface typeface = Typeface.createFromAsset(getAssets(), "BEBAS__.ttf");
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_add_block_list);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);

            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            final EditText editTextNo = dialog.findViewById(R.id.edittext);
            final EditText etvNotes = dialog.findViewById(R.id.etv_notes);

            final TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
            final TextView txt_done = dialog.findViewById(R.id.txt_done);
            TextView txt_title = dialog.findViewById(R.id.txt_title);

            editTextNo.setTypeface(typeface);
            etvNotes.setTypeface(typeface);

            txt_cancel.setTypeface(typeface);
            txt_done.setTypeface(typeface);
            txt_title.setTypeface(typeface);

            final LinearLayout btn_cancel = dialog.findViewById(R.id.cancel_btn);
            final LinearLayout btn_add = dialog.findViewById(R.id.add_btn);


            // The add button is enabled as soon as the field holds text and is never disabled
            // again. The click handler re-checks the length, so an emptied field still adds
            // nothing.
            editTextNo.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (editTextNo.getText().length() > 0) {
                        btn_add.setEnabled(true);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btn_add.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // An empty number makes the click a no-op, and the dialog stays open.
                    if (editTextNo.getText().length() > 0) {
                        get_string_no = editTextNo.getText().toString();
                        Log.e("get_string_no", get_string_no);

                        String notes = etvNotes.getText().toString();
                        if (notes.length() == 0) {
                            notes = "";
                        }


                        String phoneNumber = editTextNo.getText().toString();
                        Log.e("NO", phoneNumber);

                        // insert_no_new skips numbers already in the table. Both reloads are
                        // needed afterwards because insert_no_new replaced json_dataArr_black_list
                        // with its id lookup result.
                        insert_no_new(phoneNumber, notes);
                        get_blacklistedno_new();
                        get_blacklistedno_pattern();
                        try {
                            JSONArray combArraySafe = concatArray(json_dataArr_black_list, json_dataArr_black_list_pattern);
                            // Both branches do the same thing, so the list panel is shown and a
                            // new adapter set whatever the count. After a first insert into empty
                            // tables, for example, the merged length is 1 and the list shows that
                            // single row.
                            if (combArraySafe.length() > 1) {
                                linear_View.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                adapter = new ItemsAdapter(ctx, combArraySafe);
                                listView.setAdapter(adapter);
                            } else {
                                linear_View.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                adapter = new ItemsAdapter(ctx, combArraySafe);
                                listView.setAdapter(adapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Re-runs the enable-and-broadcast sequence so the receiver side sees the
                        // change.
                        start_service();

                        // The dialog closes only after the insert, reload and broadcast have run.
                        dialog.dismiss();
                    }
                }
            });


            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A click listener for a number and notes field pair. On a non-empty number it records
     * get_string_no, reloads both tables, redraws the list, calls start_service and dismisses
     * alert. It writes nothing to the database itself.
     */
    public class AddNoClickListener implements android.view.View.OnClickListener {

        private final EditText editTextNo, etvNotes;

        AddNoClickListener(EditText editTextNo, EditText etvNotes) {
            this.editTextNo = editTextNo;
            this.etvNotes = etvNotes;

        }

        @Override
        public void onClick(View v) {
            try {
                if (editTextNo.getText().length() > 0) {
                    get_string_no = editTextNo.getText().toString();
                    Log.e("get_string_no", get_string_no);
                    etvNotes.getText().toString().equalsIgnoreCase("");
                    get_blacklistedno_new();
                    get_blacklistedno_pattern();
                    try {
                        JSONArray combArraySafe = concatArray(json_dataArr_black_list, json_dataArr_black_list_pattern);
                        if (combArraySafe.length() > 1) {
                            linear_View.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            adapter = new ItemsAdapter(ctx, combArraySafe);
                            listView.setAdapter(adapter);
                        } else {
                            linear_View.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            adapter = new ItemsAdapter(ctx, combArraySafe);
                            listView.setAdapter(adapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    start_service();

                    alert.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a number only if no row of black_listno_tbl_new has the same phone_no. Both values are
     * quoted with sqlEscapeString, and the notes are stored in the name column. Passing NULL for
     * id leaves the id to the table's own assignment. For example, adding "12345" twice stores it
     * once: the second call finds one row and skips the insert.
     */
    public void insert_no_new(String no, String notes) {
        try {
            data_helper.open();
            json_dataArr_black_list = data_helper.getRecordSet("SELECT id FROM black_listno_tbl_new WHERE phone_no=" + DatabaseUtils.sqlEscapeString(no));
            if (json_dataArr_black_list.length() <= 0) {
                data_helper.executeQuery("insert into black_listno_tbl_new" + "(id, phone_no, name)" + " values" + "(NULL" + "," + DatabaseUtils.sqlEscapeString(no) + "," + DatabaseUtils.sqlEscapeString(notes) + ")");
            }
            data_helper.CloseDb();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the user delete or rename a pattern row; the title shows the name if it is non-empty,
     * otherwise the pattern. Each choice first dismisses this dialog through alertD and then opens
     * the matching follow-up dialog. The parameters are captured by the anonymous listeners, so
     * they must stay effectively final.
     */
    protected void show_dialog_ask_del_edit_pattern(String no, String id, String name) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ctx);
        View view = layoutInflaterAndroid.inflate(R.layout.block_ask_del_edit, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(ctx);
        alertDialogBuilderUserInput.setView(view);
        TextView txt_no = view.findViewById(R.id.txt_no);
        TextView txt_del = view.findViewById(R.id.txt_del);
        TextView txt_edit = view.findViewById(R.id.txt_edit);
        if (name.length() > 0) {
            txt_no.setText(name);
        } else {
            txt_no.setText(no);
        }
        txt_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
                show_dialog_conform_delete_pattern(no, id);
            }
        });

        txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAg", "edit");
                alertD.dismiss();
                show_dialog_editno_pattern(no, id, name);
            }
        });
        alertD = alertDialogBuilderUserInput.create();

        alertD.show();
    }

    /**
     * Asks before deleting a row of black_listno_tbl_new by its id, which is appended to the SQL
     * as given from the row's "id" value. After the delete it clears the cache, reloads both
     * tables and redraws: a non-empty merge rebuilds the adapter, and an empty one shows the
     * message panel without changing its text.
     */
    protected void show_dialog_conform_delete(String no, String id) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ctx);
        View view = layoutInflaterAndroid.inflate(R.layout.block_conform_delete_ask, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(ctx);
        alertDialogBuilderUserInput.setView(view);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button cancel_btn = view.findViewById(R.id.cancel_btn1);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                Log.e("tag", "Ok");
                // The id comes from the database row, read as a string in
                // BlockedItemClickListener.
                String deleteQuery = "DELETE FROM black_listno_tbl_new WHERE id = " + id;
                Log.e("delete query", deleteQuery);
                data_helper.open();
                data_helper.executeQuery(deleteQuery);
                data_helper.CloseDb();
                try {
                    // Clears the cache after the delete; a failure there does not stop the list
                    // refresh that follows.
                    trimCache(ctx);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                get_blacklistedno_new();
                get_blacklistedno_pattern();
                try {
                    JSONArray combArraySafe = concatArray(json_dataArr_black_list, json_dataArr_black_list_pattern);
                    if (combArraySafe.length() > 0) {
                        linear_View.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter = new ItemsAdapter(ctx, combArraySafe);
                        listView.setAdapter(adapter);
                    } else {
                        linear_View.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                alert_temp.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_temp.dismiss();
                Log.e("tag", "cancel");
            }
        });
        alert_temp = alertDialogBuilderUserInput.create();
        alert_temp.show();
    }

    /**
     * Same flow as show_dialog_conform_delete for patern_listno_tbl_new, except that an empty
     * result also sets the panel message text.
     */
    protected void show_dialog_conform_delete_pattern(String no, String id) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ctx);
        View view = layoutInflaterAndroid.inflate(R.layout.block_conform_delete_ask, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(ctx);

        alertDialogBuilderUserInput.setView(view);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button cancel_btn = view.findViewById(R.id.cancel_btn1);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "Ok");
                String deleteQuery = "DELETE FROM patern_listno_tbl_new WHERE id = " + id;
                Log.e("delete query", deleteQuery);
                data_helper.open();
                data_helper.executeQuery(deleteQuery);
                data_helper.CloseDb();
                try {
                    trimCache(ctx);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                get_blacklistedno_new();
                get_blacklistedno_pattern();
                try {
                    JSONArray combArraySafe = concatArray(json_dataArr_black_list, json_dataArr_black_list_pattern);
                    if (combArraySafe.length() > 0) {
                        linear_View.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter = new ItemsAdapter(ctx, combArraySafe);
                        listView.setAdapter(adapter);
                    } else {
                        linear_View.setVisibility(View.VISIBLE);
                        txt_msg.setText("No numbers or patterns are blocked so far.\nClick + icon to add.");
                        listView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                alert_temp.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_temp.dismiss();
                Log.e("tag", "cancel");
            }
        });
        alert_temp = alertDialogBuilderUserInput.create();
        alert_temp.show();
    }

    /**
     * Renames a blocked number; the field is pre-filled with the current name, or with the number
     * when the name is empty. OK updates the name in black_listno_tbl_new by id, and in
     * missed_listno_tbl for rows whose no equals this number, both in one open/close. The list is
     * then rebuilt without an empty check, since renaming does not change the row count. If
     * anything throws, the dialog stays open.
     */
    protected void show_dialog_editno(String no, String id, String name) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ctx);
        View view = layoutInflaterAndroid.inflate(R.layout.block_edit_dialog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(ctx);
        alertDialogBuilderUserInput.setView(view);
        final EditText etv_no = view.findViewById(R.id.etv_no);
        Button btn_cancel = view.findViewById(R.id.cancel_btn);
        Button btn_ok = view.findViewById(R.id.ok_btn);
        TextView text_no = view.findViewById(R.id.text_no);
        text_no.setText("Number:" + no);
        if (name.length() > 0) {
            etv_no.setText(name);
        } else {
            etv_no.setText(no);
        }

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String updateQuery = "UPDATE black_listno_tbl_new SET name = " + DatabaseUtils.sqlEscapeString(etv_no.getText().toString()) + " WHERE ID = " + id;
                    // The ? is bound to no through the extra argument of executeQuery, so the
                    // number is passed as a parameter rather than pasted into the SQL.
                    String updateQueryMissedCall = "UPDATE missed_listno_tbl SET name = " + DatabaseUtils.sqlEscapeString(etv_no.getText().toString()) + " WHERE no = ?";
                    Log.e("update query no", updateQuery);
                    Log.e("update query no", updateQueryMissedCall);
                    data_helper.open();
                    data_helper.executeQuery(updateQuery);
                    data_helper.executeQuery(updateQueryMissedCall, no);
                    data_helper.CloseDb();
                    get_blacklistedno_new();
                    get_blacklistedno_pattern();
                    JSONArray combArraySafe = concatArray(json_dataArr_black_list, json_dataArr_black_list_pattern);
                    adapter = new ItemsAdapter(ctx, combArraySafe);
                    listView.setAdapter(adapter);
                    alert_temp_2.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_temp_2.dismiss();
                Log.e("tag", "cancel");
            }
        });
        alert_temp_2 = alertDialogBuilderUserInput.create();
        alert_temp_2.show();
    }

    /**
     * Pattern counterpart of show_dialog_editno: it renames the row in patern_listno_tbl_new and
     * every missed-call row whose number starts with the pattern.
     */
    protected void show_dialog_editno_pattern(String no, String id, String name) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ctx);
        View view = layoutInflaterAndroid.inflate(R.layout.block_edit_dialog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(ctx);
        alertDialogBuilderUserInput.setView(view);
        final EditText etv_no = view.findViewById(R.id.etv_no);
        Button btn_cancel = view.findViewById(R.id.cancel_btn);
        Button btn_ok = view.findViewById(R.id.ok_btn);
        TextView text_no = view.findViewById(R.id.text_no);
        text_no.setText("Number:" + no);
        if (name.length() > 0) {
            etv_no.setText(name);
        } else {
            etv_no.setText(no);
        }

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String updateQuery = "UPDATE patern_listno_tbl_new SET name = " + DatabaseUtils.sqlEscapeString(etv_no.getText().toString()) + " WHERE ID = " + id;
                    // Missed calls from numbers that start with the pattern take the new name too.
                    String updateQueryMissedCall = "UPDATE missed_listno_tbl SET name = " + DatabaseUtils.sqlEscapeString(etv_no.getText().toString()) + " WHERE substr(no, 1, length(?)) = ?";
                    Log.e("update query patern", updateQuery);
                    Log.e("update query patern", updateQueryMissedCall);
                    data_helper.open();
                    data_helper.executeQuery(updateQuery);
                    // no fills both placeholders. For pattern "0800", substr(no, 1, 4) = '0800'
                    // matches "08001234" but not "18001234".
                    data_helper.executeQuery(updateQueryMissedCall, no, no);
                    data_helper.CloseDb();
                    get_blacklistedno_new();
                    get_blacklistedno_pattern();
                    JSONArray combArraySafe = concatArray(json_dataArr_black_list, json_dataArr_black_list_pattern);
                    adapter = new ItemsAdapter(ctx, combArraySafe);
                    listView.setAdapter(adapter);
                    alert_temp_2.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_temp_2.dismiss();
                Log.e("tag", "cancel");
            }
        });
        alert_temp_2 = alertDialogBuilderUserInput.create();
        alert_temp_2.show();
    }

    /**
     * Renders merged block-list rows. Its constructor also sets json_dataArr to the same array, so
     * row clicks resolve against exactly what is displayed. getItem and getItemId return fixed
     * values; the click listener works from the position instead.
     */
    private class ItemsAdapter extends BaseAdapter {
        JSONArray json_arr;
        private LayoutInflater inflater;
        JSONObject jObj;

        public ItemsAdapter(Context context, JSONArray json_arr) {
            inflater = LayoutInflater.from(context);
            this.json_arr = json_arr;
            json_dataArr = json_arr;
        }

        @Override
        public int getCount() {
            return json_arr.length();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView through the ViewHolder tag, so each row layout is inflated and its
         * fonts set only once. The font, however, is loaded from assets on every call.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            Typeface typeface = Typeface.createFromAsset(getAssets(), "BEBAS__.ttf");

            if (convertView == null) {

                convertView = inflater.inflate(R.layout.block_show_number_cell, null);

                holder = new ViewHolder();
                holder.txt_no = convertView.findViewById(R.id.testtest);
                holder.txt_no.setTypeface(typeface);

                holder.txt_no2 = convertView.findViewById(R.id.txt_no2);
                holder.txt_no2.setTypeface(typeface);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // A row whose "name" key is missing makes getString throw; the exception is
                // printed and the view is returned without updating its text.
                jObj = json_arr.getJSONObject(position);

                // The top line shows the name when one is set. Otherwise it shows the number, or
                // "Number starts with: " plus the pattern. For {"patern_no":"0800","name":""} the
                // row reads "Number starts with: 0800" above "0800".
                if (!jObj.getString("name").equalsIgnoreCase("")) {
                    holder.txt_no.setText(jObj.getString("name"));
                } else {
                    if (jObj.has("phone_no")) {
                        holder.txt_no.setText(jObj.getString("phone_no"));
                    } else if (jObj.has("patern_no")) {
                        holder.txt_no.setText("Number starts with: " + jObj.getString("patern_no"));
                    }
                }

                // The second line always shows the raw number or pattern.
                if (jObj.has("phone_no")) {
                    holder.txt_no2.setText(jObj.getString("phone_no"));
                } else if (jObj.has("patern_no")) {
                    holder.txt_no2.setText(jObj.getString("patern_no"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Caches a row's two text views so that getView avoids findViewById on recycled rows.
     */
    static class ViewHolder {
        TextView txt_no, txt_no2;
    }

    /**
     * Closes the dialog held in alertD and opens the delete confirmation for a row of the number
     * table.
     */
    public class DeleteNoClickListener implements android.view.View.OnClickListener {

        private final String no;
        private final String id;


        DeleteNoClickListener(String no, String id) {
            this.no = no;
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            Log.e("TAg", "del");
            alertD.dismiss();
            show_dialog_conform_delete(no, id);
        }
    }

    /**
     * Looks up the clicked position in json_dataArr. A number row (with a "phone_no" key) goes
     * straight to the delete confirmation; a pattern row goes to the delete-or-edit choice, with
     * its name passed through. A row with neither key does nothing.
     */
    class BlockedItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        BlockedItemClickListener() {
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Clears the selected state so that the tapped row does not stay highlighted.
                view.setSelected(false);

                JSONObject jObj = json_dataArr.getJSONObject(position);
                Log.e("jObj", jObj.toString());
                if (jObj.has("phone_no")) {
                    Log.e("id phone", jObj.getString("id"));
                    show_dialog_conform_delete(jObj.getString("phone_no"), jObj.getString("id"));
                } else if (jObj.has("patern_no")) {
                    String name = jObj.getString("name");
                    if (name.length() == 0) {
                        name = "";
                    }
                    Log.e("id pattern", jObj.getString("id"));
                    show_dialog_ask_del_edit_pattern(jObj.getString("patern_no"), jObj.getString("id"), name);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes the app's cache directory, including the directory itself, through deleteDir. Every
     * exception is ignored.
     */
    static public void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first: the children of a directory go first, then the directory itself; for a
     * plain file it returns the result of File.delete. Given cache/a/b.txt, it deletes b.txt, then
     * a, then cache. The first child that fails makes it return false, and the remaining siblings
     * are left in place.
     */
    static public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean success = deleteDir(new File(dir, aChildren));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity by default; the extra finish call
        // leaves the result unchanged.
        super.onBackPressed();
        finish();
    }

    /**
     * Adds the shared main menu, whose items are handled in onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Privacy policy and consent open their screens with CLEAR_TOP, and the home arrow closes this
     * screen. Share and rate first check isOnline and show a toast when offline; contact opens a
     * mail chooser, and a missing handler is ignored. Any other id falls through to super.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.Privacy_Policy:
                Intent Privacy_Policy_intent = new Intent(Add_blockNo_Activity1.this, Privacy_Policy_activity.class);
                Privacy_Policy_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(Privacy_Policy_intent);
                return true;
            case R.id.change_consent:
                Intent ChangeConsent_intent = new Intent(Add_blockNo_Activity1.this, ChangeConsent_Activity.class);
                ChangeConsent_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ChangeConsent_intent);
                return true;
            case android.R.id.home:
                finish();
                return true;

            case R.id.share:
                if (isOnline()) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // The shared text carries a store link built from this app's package name.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a great Phone Number Tracker application. Check it out:http://play.google.com/store/apps/details?id=" + ctx.getPackageName());
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(sendIntent, "Share with Friends"));
                } else
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                return true;

            case R.id.rate_us:
                if (isOnline()) {
                    // NEW_TASK and CLEAR_TOP are added to the store-page intent before it is
                    // started.
                    Intent rateme = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + ctx.getPackageName()));
                    rateme.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rateme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rateme);
                } else
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.contact_us:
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

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only when there is an active network that is connected or connecting; with no
     * active network it returns false.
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
