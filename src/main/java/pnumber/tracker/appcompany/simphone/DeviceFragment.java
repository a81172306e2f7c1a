/*
 * Fills the device-info page. It inflates the layout, shows the IMEIs of both SIM slots as
 * reported by TelephonyInfo, and shows model, brand, manufacturer and hardware from Build. It also
 * shows the release string and build type, and maps the SDK level to a codename label.
 */
package pnumber.tracker.appcompany.simphone;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pnumber.tracker.appcompany.R;

public class DeviceFragment extends Fragment {
    TextView imeiNumber,model,brand,manufact,hardware,osInstall,androidVersion,binaryType;
    Context context;
    /**
     * The SDK level, release string and build type are read from Build when the fragment is
     * constructed; they are fixed for the device, so reading them early is equivalent to reading
     * them in onCreateView.
     */
    int buildVersion = android.os.Build.VERSION.SDK_INT;
    String  version = android.os.Build.VERSION.RELEASE;
    String binryTypes =android.os.Build.TYPE;
    Toolbar anim_toolbar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate( R.layout.frag_device_frag1, container, false);

        TelephonyManager telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
        TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(getActivity());

        String imeiSIM1 = telephonyInfo.getImeiSIM1();
        String imeiSIM2 = telephonyInfo.getImeiSIM2();

        boolean isSIM1Ready = telephonyInfo.isSIM1Ready();
        boolean isSIM2Ready = telephonyInfo.isSIM2Ready();

        boolean isDualSIM = telephonyInfo.isDualSIM();

        imeiNumber =rootView.findViewById(R.id.imeiNumber);
        model =rootView.findViewById(R.id.model);
        brand=rootView.findViewById(R.id.brand);
        manufact=rootView.findViewById(R.id.manufact);
        hardware =rootView.findViewById(R.id.hardware);

        // Slot 1 and slot 2 IMEIs go on separate lines of one TextView; a null value is
        // concatenated by Java as the text "null".
        imeiNumber.setText(imeiSIM1+"\n"+imeiSIM2);
        model.setText(android.os.Build.MODEL);
        brand.setText(Build.BRAND);
        manufact.setText(android.os.Build.MANUFACTURER);
        hardware.setText(android.os.Build.HARDWARE);

        osInstall=rootView.findViewById(R.id.osInstall);
        androidVersion=rootView.findViewById(R.id.androidVersion);
        binaryType=rootView.findViewById(R.id.binaryType);

        // Cleared first so that SDK levels with no matching branch below (under 3 or over 27)
        // leave the label empty instead of showing layout text.
        osInstall.setText("");
        androidVersion.setText(version);
        binaryType.setText(binryTypes);
        // Each branch tests one exact SDK level, so at most one sets the label. For example,
        // SDK_INT 23 matches only this chain's Marshmallow branch. Some labels carry leading or
        // trailing spaces, which are shown as they are.
        if(buildVersion==3){
            osInstall.setText( "Cupcake");
        }
        if(buildVersion==4){
            osInstall.setText( "Donut " );
        }
        if(buildVersion==5){
            osInstall.setText(" Eclair " );
        }
        if(buildVersion==6){
            osInstall.setText(" Eclair " );
        }
        if(buildVersion==7){
            osInstall.setText(" Eclair " );
        }
        if(buildVersion==8){
            osInstall.setText( "Froyo");
        }
        if(buildVersion==9){
            osInstall.setText( "Gingerbread");
        }
        if(buildVersion==10){
            osInstall.setText( "Gingerbread");
        }

        if(buildVersion==11){
            osInstall.setText( "Honeycomb");
        }
        if(buildVersion==12){
            osInstall.setText( "Honeycomb");
        }
        if(buildVersion==13){
            osInstall.setText("Honeycomb" );
        }
        if(buildVersion==14){
            osInstall.setText( "Ice Cream Sandwich");
        }
        if(buildVersion==15){
            osInstall.setText( "Ice Cream Sandwich");
        }

        if(buildVersion==16){
            osInstall.setText( "Jelly Bean");
        }
        if(buildVersion==17){
            osInstall.setText("Jelly Bean Plus" );
        }
        if(buildVersion==18){
            osInstall.setText( "Jelly Bean Plus");
        }

        if(buildVersion==19){
            osInstall.setText("KitKat" );
        }
        if(buildVersion==20){
            osInstall.setText( "KitKat");
        }
        if(buildVersion==21){
            osInstall.setText("Lollipop" );
        }
        if(buildVersion==22){
            osInstall.setText("Lollipop" );
        }
        if(buildVersion==23){
            osInstall.setText( "Marshmallow");
        }
        if(buildVersion==24){
            osInstall.setText( "Nougat");
        }
        if(buildVersion==25){
            osInstall.setText( "Nougat");
        }

        if(buildVersion==26){
            osInstall.setText("Oreo " );
        }
        if(buildVersion==27){
            osInstall.setText( "Oreo ");
        }
        return rootView;
    }
}
