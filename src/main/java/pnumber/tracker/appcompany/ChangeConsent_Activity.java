/*
 * Asks the consent SDK for the user's consent status and region, then stores whether AdMob ads
 * should be personalized under ads_const in the pref_ads preferences that MainActivity reads.
 * Outside the EEA it stores 0 (personalized) with no prompt. Inside the EEA, or when the region is
 * unknown, it shows a dialog whose yes and no choices store 0 or 1 and close the screen. If the
 * update fails, only a toast appears and nothing is stored.
 */
package pnumber.tracker.appcompany;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class ChangeConsent_Activity extends AppCompatActivity {
    /**
     * The editor is created once in onCreate and reused by every write below; commit writes
     * synchronously, so MainActivity sees the value the next time it reads it.
     */
    SharedPreferences spref;
    SharedPreferences.Editor editor;
    TextView txt_consent;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_consent);
        txt_consent=findViewById(R.id.txt_consent);

        // Same file and key that MainActivity reads as ads_const, which treats 0 as personalized
        // and 1 as non-personalized.
        spref=getSharedPreferences("pref_ads", MODE_PRIVATE);
        editor=spref.edit();

        final String publisherId = "YOUR_ADMOB_PUBLISHER_ID";
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {publisherId};
        // The result arrives asynchronously in one of the two callbacks below, and the label and
        // dialog are touched only from there.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                Toast.makeText(getApplicationContext(), consentStatus.toString(), Toast.LENGTH_SHORT).show();

                // An unknown location is treated the same as being in the EEA, so the user is
                // asked.
                if (ConsentInformation.getInstance(getBaseContext()).
                        isRequestLocationInEeaOrUnknown()) {
                    txt_consent.setText("You are in EEA Country");
                    showdailog();
                } else {
                    txt_consent.setText("You are in  NOT EEA Country");
                    // Non-EEA users get personalized ads without a prompt, and the screen stays
                    // open showing the label.
                    editor.putInt("ads_const", 0);
                    editor.commit();
                }

            }

            // On failure the stored choice is left unchanged and no dialog is shown.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                Toast.makeText(getApplicationContext(), errorDescription, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the consent dialog from consent_form; a touch outside it does not dismiss it.
     */
    private void showdailog() {

        final Dialog dialog=new Dialog(ChangeConsent_Activity.this);
        dialog.setContentView(R.layout.consent_form);
        // Clears the default window background so only the layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout lin_yes=dialog.findViewById(R.id.lin_yes);
        LinearLayout lin_no=dialog.findViewById(R.id.lin_no);
        TextView txt_privacy = dialog.findViewById(R.id.txt_privacy);
        txt_privacy.setText(Html.fromHtml("<a href='https://privacy.example/privacypolicy'>Learn how our partners will collect and use data under our Privacy Policy.</a>"));
        // Tapping the privacy text opens Privacy_Policy_activity on top, leaving the dialog in
        // place.
        txt_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeConsent_Activity.this, Privacy_Policy_activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Yes stores 0 (personalized); the dialog is dismissed before finish() closes the activity
        // that owns it.
        lin_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putInt("ads_const", 0);
                editor.commit();
                Toast.makeText(getApplicationContext(),"PERSONALIZED",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                finish();

            }
        });
        // No stores 1, which makes MainActivity attach the npa extras to its AdMob requests.
        lin_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putInt("ads_const", 1);
                editor.commit();
                Toast.makeText(getApplicationContext(),"NON PERSONALIZED",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
