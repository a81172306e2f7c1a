/*
 * Fills Robolectric's telephony and build values with two IMEIs, SIM and network details and build
 * fields, then opens the SIM/device screen. It checks that the device tab shows first with both
 * IMEIs and the build, that the SIM tab shows the SIM and network values, and that back and up
 * both finish the activity.
 */
package pnumber.tracker.appcompany.simphone;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephonyManager;

import pnumber.tracker.appcompany.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SimDeviceScreenTest {

    private MainActivity_Sim_Device activity;

    @Before
    public void setUpDevice() {
        // Values set on the shadow telephony manager are what the screen reads.
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE));
        // Two slots are filled, and the screen shows both IMEIs on separate lines.
        phone.setImei(0, "356938035643809");
        phone.setImei(1, "356938035643817");
        phone.setSimOperatorName("Airtel");
        phone.setSimSerialNumber("8991000900000000001");
        phone.setSimCountryIso("in");
        phone.setSubscriberId("404100000000001");
        // Roaming true is shown as "YES".
        phone.setIsNetworkRoaming(true);
        phone.setNetworkOperatorName("Vodafone IN");
        phone.setNetworkCountryIso("gb");
        phone.setNetworkOperator("40420");
        ShadowBuild.setModel("Pixel 7");
        ShadowBuild.setBrand("google");
        ShadowBuild.setManufacturer("Google LLC");
        ShadowBuild.setHardware("tensor");
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setType("user");
        // Built last, so the screen reads the values set above.
        activity = Robolectric.buildActivity(MainActivity_Sim_Device.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnDeviceTabShowingBothImeisAndTheBuild() {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        // The pager must have been laid out with some height, not just created.
        assertTrue(pager.getHeight() > 0);
        // The first tab is selected when the screen opens.
        assertTrue(((ViewGroup) activity.findViewById(R.id.tabs1)).getChildAt(0).isSelected());
        assertEquals("356938035643809\n356938035643817", text(R.id.imeiNumber));
        assertEquals("Pixel 7", text(R.id.model));
        assertEquals("google", text(R.id.brand));
        assertEquals("Google LLC", text(R.id.manufact));
        assertEquals("tensor", text(R.id.hardware));
        assertEquals("15", text(R.id.androidVersion));
        assertEquals("user", text(R.id.binaryType));
    }

    @Test
    public void simTabShowsSimAndNetwork() {
        ((ViewGroup) activity.findViewById(R.id.tabs1)).getChildAt(1).performClick();

        // The click moves the pager to the SIM page, whose values are read below.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Airtel", text(R.id.simOperator));
        assertEquals("8991000900000000001", text(R.id.simSerial));
        assertEquals("in", text(R.id.simCountry));
        assertEquals("404100000000001", text(R.id.simIMSI));
        assertEquals("YES", text(R.id.simRoaming));
        assertEquals("Vodafone IN", text(R.id.operatorName));
        assertEquals("gb", text(R.id.networkCountry));
        assertEquals("40420", text(R.id.operatorID));
    }

    @Test
    public void backFinishesWithoutAnAd() {
        // Back finishes the screen at once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upFinishesWithoutAnAd() {
        // RoboMenuItem stands for the home (up) button in the action bar.
        MenuItem up = new RoboMenuItem(android.R.id.home);
        activity.onOptionsItemSelected(up);
        assertTrue(activity.isFinishing());
    }
}
