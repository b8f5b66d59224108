/*
 * Registers the alert dialog's content view with NightThemeManager each time the window is
 * attached, after the base attach work has run.
 */
package re;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.torbedor.iReader.theme.NightThemeManager;

public class ThemedAlertDialog extends AlertDialog {
    public ThemedAlertDialog(Context context) {
        super(context);
    }

    public ThemedAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ThemedAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // android.R.id.content is the container within the decor view that holds the dialog's own
        // views.
        View view = getWindow().getDecorView().findViewById(android.R.id.content);
        NightThemeManager.addNightView(view);
    }
}
