/*
 * Fills one screen with details of the inserted SIM and the current mobile network, read once from
 * the platform TelephonyManager when the view is created. Nothing is refreshed afterwards; the
 * values are read again only when the view is rebuilt.
 */
package pnumber.tracker.appcompany.simphone;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pnumber.tracker.appcompany.R;

public class SimFragment extends Fragment{

    TextView dataConnection, networkType, networkCountry, operatorID, operatorName;

    TextView simOperator, simSerial, simCountry, simIMSI, simRoaming;

    public SimFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_sim_frag1, container, false);


        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);


        TelephonyInfo.getInstance(getActivity());


        // isNetworkRoaming reports whether the phone is roaming on the network it is registered
        // with, and the boolean becomes the literal text YES or NO for display.
        String roamingTest = telephonyManager.isNetworkRoaming() ? "YES" : "NO";


        simOperator = view.findViewById(R.id.simOperator);
        simSerial = view.findViewById(R.id.simSerial);
        simCountry = view.findViewById(R.id.simCountry);
        simIMSI = view.findViewById(R.id.simIMSI);
        simRoaming = view.findViewById(R.id.simRoaming);

        simOperator.setText(telephonyManager.getSimOperatorName());
        // The SIM serial number and the subscriber ID need the phone-state permission; without it
        // these calls throw SecurityException, and nothing in this method catches it.
        simSerial.setText(telephonyManager.getSimSerialNumber());
        simCountry.setText(telephonyManager.getSimCountryIso());
        simIMSI.setText(telephonyManager.getSubscriberId());
        simRoaming.setText(roamingTest);


        networkType = view.findViewById(R.id.networkType);
        dataConnection = view.findViewById(R.id.dataConnection);
        networkCountry = view.findViewById(R.id.networkCountry);
        operatorID= view.findViewById(R.id.operatorID);
        operatorName = view.findViewById(R.id.operatorName);

        operatorName.setText(telephonyManager.getNetworkOperatorName());
        networkCountry.setText(telephonyManager.getNetworkCountryIso());
        // getNetworkOperator gives the numeric country and network code pair (MCC then MNC) of the
        // registered network, while the two lines above give its display name and lowercase ISO
        // country code.
        operatorID.setText(telephonyManager.getNetworkOperator());

        return view;
    }

}
