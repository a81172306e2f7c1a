/*
 * Robolectric tests for MainActivity, the home screen. JUnit makes a new instance per test, so
 * each test gets a freshly set up activity from the field initialisers. On start, the tests check
 * that the blocker flag is turned on, CallReceiver is enabled, six tiles show and runtime
 * permissions are requested. They also check that each tile launches its screen, and that menu
 * items start share, rate, mail, privacy and consent intents, with share and rate refused when
 * there is no active network.
 */
package pnumber.tracker.appcompany;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import pnumber.tracker.appcompany.blocker.Add_blockNo_Activity1;
import pnumber.tracker.appcompany.blocker.CallReceiver;
import pnumber.tracker.appcompany.blocker.Start_Stop_Prefrence;
import pnumber.tracker.appcompany.contacts.Main_Dialer_Activity;
import pnumber.tracker.appcompany.isd.MainActivityISD;
import pnumber.tracker.appcompany.simphone.MainActivity_Sim_Device;
import pnumber.tracker.appcompany.tracker.SearchNumberActivity;
import pnumber.tracker.appcompany.tracker.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * The shadow records started activities and permission requests, which the tests read back in
     * order.
     */
    private final ShadowActivity shadow = shadowOf(activity);

    @Test
    public void startEnablesTheBlockerAndShowsSixTilesAskingForPermissions() {
        Context app = RuntimeEnvironment.getApplication();
        // The blocker flag is 1 right after start, the value CallReceiver requires before it ends
        // a call.
        assertEquals(1, new Start_Stop_Prefrence(app).get_start_stop_service());
        // The receiver must be explicitly enabled in the package manager, not left at its manifest
        // default.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, CallReceiver.class)));
        int[] tiles = {R.id.lin_ISD, R.id.lin_contacts, R.id.lin_sim_device, R.id.lin_blocker, R.id.lin_tracker, R.id.lin_setting};
        for (int tile : tiles) {
            assertTrue(activity.findViewById(tile).isShown());
        }
        assertEquals("Contacts", ((TextView) activity.findViewById(R.id.textview_dialpad)).getText().toString());
        // containsAll lets the request hold more permissions than the three checked here.
        assertTrue(Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS)));
    }

    @Test
    public void startAsksAgainWhileOnlySomeOfThePermissionsAreGranted() {
        // Only READ_CONTACTS is granted, so the other permissions stay denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // A new activity is built because the field one made its request before the grant; it must
        // still ask, with CALL_PHONE among the requested permissions.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Arrays.asList(shadowOf(restarted).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CALL_PHONE));
    }

    @Test
    public void eachTileOpensItsScreenWhenNoAdIsLoaded() {
        int[] tiles = {R.id.lin_ISD, R.id.lin_contacts, R.id.lin_sim_device, R.id.lin_blocker, R.id.lin_tracker, R.id.lin_setting};
        // Listed in the same order as tiles, so index i pairs a tile with its screen.
        Class<?>[] screens = {MainActivityISD.class, Main_Dialer_Activity.class, MainActivity_Sim_Device.class,
                Add_blockNo_Activity1.class, SearchNumberActivity.class, SettingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Each launch is taken off the queue right after its click, so screens[i] is compared
            // with the intent from tile i.
            activity.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    private Intent chooseMenuItem(int id) {
        // Clearing earlier launches makes a null return mean that this item started nothing.
        shadow.clearNextStartedActivities();
        // The handler is called directly with a fake MenuItem that carries only the id, without
        // inflating the menu.
        activity.onOptionsItemSelected(new RoboMenuItem(id));
        return shadow.getNextStartedActivity();
    }

    @Test
    public void shareAndRateNeedANetwork() {
        Intent share = chooseMenuItem(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share wraps an ACTION_SEND intent inside a chooser, found under EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        Intent rate = chooseMenuItem(R.id.rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rating link ends with the app's own package name as its id query value.
        assertTrue(rate.getDataString().endsWith("id=pnumber.tracker.appcompany"));

        // A null active network makes the activity treat the device as offline for the next two
        // items.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.share, R.id.rate_us}) {
            // Resetting here makes the toast read next come from this item, not the one before.
            ShadowToast.reset();
            // While offline, no intent is started and only the toast appears.
            assertEquals(null, chooseMenuItem(id));
            assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void contactPrivacyAndConsentItemsOpenTheirScreens() {
        Intent mail = chooseMenuItem(R.id.contact_us);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        // The message/rfc822 type asks the chooser for mail apps.
        assertEquals("message/rfc822", mail.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        // The privacy and consent items start their activities directly, with no chooser.
        assertEquals(Privacy_Policy_activity.class.getName(), chooseMenuItem(R.id.Privacy_Policy).getComponent().getClassName());
        assertEquals(ChangeConsent_Activity.class.getName(), chooseMenuItem(R.id.change_consent).getComponent().getClassName());
    }
}
