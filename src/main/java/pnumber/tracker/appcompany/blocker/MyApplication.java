/*
 * Runs at process start. After the base setup it calls MultiDex.install, enables the CallReceiver
 * component, stores 1 under "start_stop" through Start_Stop_Prefrence, and sends a broadcast with
 * the BROADCAST action. Its static fields hold shared arrays, lists, counters and preference key
 * names that other classes read and write.
 */
package pnumber.tracker.appcompany.blocker;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import java.util.ArrayList;

import pnumber.tracker.appcompany.contacts.classes.ContactsClass;

public class MyApplication extends MultiDexApplication
{
   /**
    * Action of the broadcast sent from onCreate; a receiver has to match this exact string to get
    * it.
    */
   public static final String BROADCAST = "pnumber.tracker.appcompany.android.action.broadcast";
    Start_Stop_Prefrence start_stop_pref;
    BroadcastReceiver CallBlocker;


    public static String cities_array[];
    public static String country_array[];
    public static String isd_codes_array[];
    public static String std_codes_array[];

    public static String more_url;
    public static int std_code_counter, isd_code_counter, call_block_counter, contacts_counter;

    public static String add_contact_no;

    public static ArrayList<ContactsClass> array_contacts = new ArrayList<ContactsClass>();
    public static ArrayList<ContactsClass> array_contacts_search = new ArrayList<ContactsClass>();

    public static String roboto_font_path = "Roboto-Regular.ttf";
    public static String incoming_call_notify_key = "incoming_calls";
    public static String outgoing_call_notify_key = "outgoing_calls";
    public static String notification_position_key = "notification_position";
    public static String info_dialog_show_key = "info_show";


    @Override
    public void onCreate()
    {
        super.onCreate();
        MultiDex.install(this);
        start_stop_pref = new Start_Stop_Prefrence(getApplicationContext());

        // enable the call receiver
        getApplicationContext().getPackageManager().setComponentEnabledSetting
                (new ComponentName(getApplicationContext(), CallReceiver.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // start service
        start_stop_pref.start_stop_service(1);

        // The extras carry "send_data" set to "test" under the BROADCAST action.
        Intent intent = new Intent(BROADCAST);
        Bundle b = new Bundle();
        b.putString("send_data", "test");
        intent.putExtras(b);
        getApplicationContext().sendBroadcast(intent);
    }

}
