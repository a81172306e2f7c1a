/*
 * Keeps one shared, lazily created instance that owns at most one ProgressDialog at a time.
 * showProgress closes any dialog still open before it builds and shows a new one, and hideProgress
 * dismisses the dialog and forgets it.
 */
package pnumber.tracker.appcompany;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared progress dialog that shows a message; hideProgress closes whichever one is showing.
 */
public class CustomProgress {

    private static CustomProgress customProgress;
    private ProgressDialog dialog;

    public static CustomProgress getInstance() {
        if (customProgress == null) {
            customProgress = new CustomProgress();
        }
        return customProgress;
    }

    public void showProgress(Context context, String message, boolean cancelable) {
        // Without this dismissal, an earlier dialog would stay on screen with no reference left to
        // close it.
        hideProgress();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
