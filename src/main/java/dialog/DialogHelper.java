package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A confirm dialog: the message of a string resource with a confirm button (BUTTON_POSITIVE) and a
 * cancel button (BUTTON_NEGATIVE), both reported to the click listener. Backing out of the dialog
 * goes to the cancel listener, which may be null.
 */
public class DialogHelper {

    public static void showDialog(Activity activity, int messageResId, DialogInterface.OnClickListener listener,
                                  DialogInterface.OnCancelListener cancelListener) {
        // A finishing activity has no window left to show the dialog on.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .setOnCancelListener(cancelListener)
                .show();
    }
}
