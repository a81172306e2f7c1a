/*
 * Robolectric tests for the consent screen and the privacy policy screen. A shared helper starts
 * ChangeConsent_Activity, checks its heading and its open dialog, taps one choice and returns the
 * stored consent value. Separate tests check that the dialog's privacy link launches
 * Privacy_Policy_activity and that the policy screen shows its text.
 */
package pnumber.tracker.appcompany;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangeConsentTest {

    /**
     * Returns -1 when ads_const was never written, so a missing save fails the checks against 0
     * and 1.
     */
    private int chooseAndReadConsent(int buttonId) {
        ChangeConsent_Activity activity = Robolectric.buildActivity(ChangeConsent_Activity.class).setup().get();
        assertEquals("You are in EEA Country", ((TextView) activity.findViewById(R.id.txt_consent)).getText().toString());
        // The latest dialog is the consent dialog that the activity shows during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        // Either choice must also finish the activity.
        assertTrue(activity.isFinishing());
        return activity.getSharedPreferences("pref_ads", Context.MODE_PRIVATE).getInt("ads_const", -1);
    }

    @Test
    public void yesStoresPersonalizedAds() {
        // Yes is stored as 0 and No as 1 in the pref_ads file.
        assertEquals(0, chooseAndReadConsent(R.id.lin_yes));
    }

    @Test
    public void noStoresNonPersonalizedAds() {
        assertEquals(1, chooseAndReadConsent(R.id.lin_no));
    }

    @Test
    public void privacyLinkInTheDialogOpensThePolicyScreen() {
        ChangeConsent_Activity activity = Robolectric.buildActivity(ChangeConsent_Activity.class).setup().get();
        // The privacy link sits inside the consent dialog, not in the activity's own layout.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_privacy).performClick();
        assertEquals(Privacy_Policy_activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPolicyScreenShowsItsText() {
        Privacy_Policy_activity activity = Robolectric.buildActivity(Privacy_Policy_activity.class).setup().get();
        TextView text = activity.findViewById(R.id.txt_privacy_policy);
        // isShown requires the view and all its parents to be visible.
        assertTrue(text.isShown());
        assertTrue(text.getText().toString().startsWith("Privacy Policy"));
    }
}
