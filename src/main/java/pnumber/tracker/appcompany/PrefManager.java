/*
 * Wraps a private preferences file holding one first-launch flag. The constructor opens the file
 * and a single editor that setFirstTimeLaunch reuses, committing synchronously; isFirstTimeLaunch
 * returns true until false has been stored.
 */
package pnumber.tracker.appcompany;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "appcompany_p_num";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    public  PrefManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime){
        editor.putBoolean(IS_FIRST_TIME_LAUNCH,isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch(){
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH,true);
    }
}
