/*
 * Builds modal AlertDialogs in the permission dialog theme for permission prompts, confirmations
 * and tips. Every dialog here is non-cancelable, so back and outside taps do not close it.
 * Overloads that take a string resource id resolve it with APP.getString and hand off to the
 * String form. The tip and check variants inflate one shared layout with a tip text and a check
 * box, and either hide the box or forward its changes. showSettingsDialog chains showConfirmDialog
 * into startActivityForResultSafely to open the app's page in system settings.
 */
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class PermissionDialogs {

    /**
     * Resource id variant: resolves msgId with APP.getString, then shows the allow/deny dialog
     * below.
     */
    public static void showRequestDialog(Context context, @StringRes int msgId,
            RequestCallback callback) {
        showRequestDialog(context, APP.getString(msgId), callback);
    }

    public static void showConfirmDialog(Context context, String text,
            DialogInterface.OnClickListener listener) {
        // Returns silently on a null context, or on an Activity that is finishing or destroyed,
        // because such a window can no longer host a dialog.
        if (context == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) return;
        }
        // Both buttons share one listener, which tells them apart by its which argument
        // (BUTTON_POSITIVE or BUTTON_NEGATIVE), as showSettingsDialog does.
        new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setPositiveButton(R.string.btn_ok, listener)
                .setNegativeButton(R.string.btn_cancel, listener)
                .setCancelable(false)
                .setMessage(text).show();
    }

    /**
     * Allow maps to callback.allow() and deny maps to callback.cancel(); with a null callback,
     * both buttons just close the dialog.
     */
    public static void showRequestDialog(Context context, String msg,
            @Nullable RequestCallback callback) {
        new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        if (callback != null) callback.allow();
                    }
                })
                .setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        if (callback != null) callback.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(msg)
                .show();
    }

    public static void showDialog(Context context, int msgId, DialogInterface.OnClickListener listener) {
        showDialog(context, APP.getString(msgId), listener);
    }

    public static void showDialog(Context context, String text, DialogInterface.OnClickListener listener) {
        showDialog(context, text, APP.getString(R.string.label_ok), listener);
    }

    public static void showDialog(Context context, String text, String button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setPositiveButton(button, listener)
                .setCancelable(false)
                .setMessage(text).show();
    }

    /**
     * Uses the shared tip layout with the check box hidden, so it reads as a plain message whose
     * OK and Cancel share one listener.
     */
    public static void showTipDialog(Context context, int tip, DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.permission_tip_dialog_layout, null);
        TextView tipText = rootView.findViewById(R.id.tip_text);
        // tip is a string resource id here, so setText(int) looks up the text instead of showing
        // the number.
        tipText.setText(tip);
        View checkBox = rootView.findViewById(R.id.not_remind);
        checkBox.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setPositiveButton(R.string.btn_ok, listener)
                .setNegativeButton(R.string.btn_cancel, listener)
                .setCancelable(false)
                .setView(rootView);
        // AlertDialog.Builder.setOnDismissListener exists only from API 17, so on older devices
        // the dismiss listener is never attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.setOnDismissListener(dismissListener);
        }
        builder.show();
    }

    public static void showCheckDialog(Context context, int tip, DialogInterface.OnClickListener listener,
            CompoundButton.OnCheckedChangeListener checkedListener, DialogInterface.OnDismissListener dismissListener) {
        showCheckDialog(context, APP.getString(tip), listener, checkedListener, dismissListener);
    }

    public static void showCheckDialog(Context context, String tip, DialogInterface.OnClickListener listener,
            CompoundButton.OnCheckedChangeListener checkedListener, DialogInterface.OnDismissListener dismissListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.permission_tip_dialog_layout, null);
        TextView tipText = rootView.findViewById(R.id.tip_text);
        tipText.setText(tip);
        CheckBox checkBox = rootView.findViewById(R.id.not_remind);
        // Check box changes go straight to checkedListener; the dialog keeps no copy, so callers
        // must store the choice themselves.
        checkBox.setOnCheckedChangeListener(checkedListener);

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.permission_Dialog_theme)
                .setPositiveButton(R.string.btn_ok, listener)
                .setNegativeButton(R.string.btn_cancel, listener)
                .setCancelable(false)
                .setView(rootView)
                .create();
        // Built with create() rather than Builder.show(), so the dismiss listener is set on the
        // dialog itself and needs no API level check.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        // The width is changed after show(), so it applies to the window as displayed. It becomes
        // 95% of the display width; for example, a 1080 px wide display gives (int)(1080 * 0.95f)
        // = 1026 px.
        if (APP.needWideDialog()) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            if (lp != null) {
                lp.width = (int) (APP.getDisplayMetrics(context).widthPixels * 0.95f);
                dialog.getWindow().setAttributes(lp);
            }
        }
    }

    /**
     * 跳转到设置页
     */
    public static void showSettingsDialog(Activity activity) {
        PermissionDialogs.showConfirmDialog(activity, APP.getString(R.string.sp_denied_never_ask_tip),
                (dialog, which) -> {
                    // Only the positive button opens settings; the negative button just closes the
                    // dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // 跳转到设置页
                        Intent gotoSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI points at this app's own details page in system
                        // settings, where the user can grant the permission by hand.
                        gotoSettings.setData(Uri.fromParts("package", APP.getAppContext().getPackageName(), null));
                        // Launched for a result with request code 0x1005, so the return from
                        // settings can be told apart from other results.
                        PermissionDialogs.startActivityForResultSafely(activity, gotoSettings, 0x1005);
                    }
                });
    }

    /**
     * Launches intent for a result on activity and does nothing when intent is null; activity
     * itself must not be null.
     */
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        activity.startActivityForResult(intent, requestCode);
    }
}
