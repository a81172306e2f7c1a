package pnumber.tracker.appcompany.tracker;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The search screen's progress dialog: show(message) opens it, dismiss closes it.
 */
public class CustomProgressDialog {

    private ProgressDialog dialog;

    public CustomProgressDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
    }

    public void show(String message) {
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismiss(String message) {
        dialog.dismiss();
    }
}
