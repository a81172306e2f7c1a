/*
 * Wraps the private "service" preferences file holding one integer, "start_stop", which
 * start_stop_service writes with a synchronous commit and get_start_stop_service reads back, or
 * returns -1 if it was never written.
 */
package pnumber.tracker.appcompany.blocker;

import android.content.Context;
import android.content.SharedPreferences;

public class Start_Stop_Prefrence {

	private SharedPreferences prefencs;
	private SharedPreferences.Editor editor;

	public Start_Stop_Prefrence(Context context) {

		prefencs = context.getSharedPreferences("service",
				Context.MODE_PRIVATE);
	}

	public void start_stop_service(int what) {

		editor = prefencs.edit();
		editor.putInt("start_stop", what);
		editor.commit();
	}

	public int get_start_stop_service() {

		return prefencs.getInt("start_stop", -1);
	}

}
