/*
 * Prompts the user to turn on notifications and opens the matching system settings screen.
 * showNotificationDialog shows the prompt only when notifications are off, the activity is usable
 * and enough time has passed since the last prompt. The time of each prompt is stored in
 * preferences, and choosing to proceed calls openNotificationSettings. Screens fall back step by
 * step from the notification page to the app details page to general system settings. Each launch
 * goes through safeStartActivity.
 */
package zi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.app.NotificationManagerCompat;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.AlertDeleteBaseBinding;

import util.Intrinsics;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;

public final class NotificationHelper {

    /**
     * Single-bit flags 1, 2, 4, 8 and 16 select the prompt text; getFlagTitle matches one exact
     * value, so a combination such as 3, or FLAG_NONE, yields an empty title.
     */
    public static final int FLAG_NONE       = 00;
    public static final int FLAG_BOOKSHELF  = 1 << 0;
    public static final int FLAG_BOOKSTORE  = 1 << 1;
    public static final int FLAG_MINE       = 1 << 2;
    public static final int FLAG_READ       = 1 << 3;
    public static final int FLAG_SIGN       = 1 << 4;

    /**
     * Static and public, so every caller sees the same value that the accessors below read and
     * write.
     */
    public static int dialogPosition = 0;

    @NotNull
    public static final String KEY_NOTIFY_DIALOG_SHOW_POSITION = "notify_dialog_show_position";
    @NotNull
    public static final String KEY_LAST_DIALOG_SHOW_TIME = "last_dialog_show_time";

    @NotNull
    public static final NotificationHelper INSTANCE = new NotificationHelper();

    @JvmStatic
    public static final void openNotificationSettings(@Nullable Activity activity) {

        // A null activity does nothing; if the chosen screen fails to launch, openAppSettings is
        // tried next.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        // Android 8.0 and later pass the package through the EXTRA_APP_PACKAGE extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        } else {
            // Older versions open the app's details page, addressed by a package: URI.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }

        try {
            safeStartActivity(activity, intent);
        } catch (Exception e) {
            INSTANCE.openAppSettings(activity);
        }
    }

    /**
     * Opens the app details page in a new task; a launch failure propagates to openAppSettings,
     * which then falls back.
     */
    private final void openAppDetailsSettings(Activity activity) {
        Intent intent = new Intent()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        ;

        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));

        safeStartActivity(activity, intent);
    }

    public final void openAppSettings(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // Up to Android 5.1 the details page is skipped and general settings open directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            openSystemSettings(activity);
        } else {
            try {
                openAppDetailsSettings(activity);
            } catch (Exception e) {
                e.printStackTrace();
                openSystemSettings(activity);
            }
        }
    }

    /**
     * Reads the state through the application context, so no activity is needed.
     */
    public final boolean areNotificationsEnabled() {
        NotificationManagerCompat from = NotificationManagerCompat.from(APP.getAppContext());
        return from.areNotificationsEnabled();
    }

    /**
     * Last step of the fallback chain: launch failures are printed and swallowed, and nothing
     * further is tried.
     */
    public final void openSystemSettings(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            safeStartActivity(activity, new Intent(Settings.ACTION_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final String getFlagTitle(int flag) {

        String title = "";

        switch (flag) {
            case FLAG_BOOKSHELF:
                title = APP.getString(R.string.open_notifications_in_bookshelf);
                break;
            case FLAG_BOOKSTORE:
                title = APP.getString(R.string.open_notifications_in_bookstore);
                break;
            case FLAG_MINE:
                title = APP.getString(R.string.open_notifications_in_mine);
                break;
            case FLAG_READ:
                title = APP.getString(R.string.open_notifications_in_read);
                break;
            case FLAG_SIGN:
                title = APP.getString(R.string.open_notifications_in_sign);
                break;
        }

        return title;

    }

    public final int getDialogPosition() {
        return dialogPosition;
    }

    public final void setDialogPosition(int position) {
        dialogPosition = position;
    }

    /**
     * Returns true when the dialog was shown; onDismissListener is called from the dialog
     * callback, never when this returns false.
     */
    public final boolean showNotificationDialog(@Nullable Activity activity, int flag, @Nullable PopupWindow.OnDismissListener onDismissListener) {

        if (areNotificationsEnabled()) {
            return false;
        }

        if (activity == null || activity.isFinishing()) {
            return false;
        }

        // A missing stored time reads as 0.
        final long lastTime = SPHelperTemp.getInstance().getLong(KEY_LAST_DIALOG_SHOW_TIME,0);
        if (Util.isDevFlavour()) {
            // Any elapsed-time bucket comparing at or below inHour in the dev flavour, or inWeek
            // otherwise, means the last prompt was too recent.
            if (Util.getTimePassed(lastTime).compareTo(Util.TimePassed.inHour) <= 0) {
                return false;
            }
        } else {
            if (Util.getTimePassed(lastTime).compareTo(Util.TimePassed.inWeek) <= 0) {
                return false;
            }
        }

        final ButtonDialog dialog = new ButtonDialog(activity);

        final AlertDeleteBaseBinding binding = AlertDeleteBaseBinding.inflate(LayoutInflater.from(activity));
        // The checkbox is hidden and the text view shows the title for the given flag.
        binding.deleteSourceCheckbox.setVisibility(View.GONE);
        binding.deleteSourceShow.setText(getFlagTitle(flag));

        dialog.setCenterView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        // Opens settings only when the fourth argument equals Boolean true; either way it
        // dismisses the dialog and then calls onDismissListener, if set.
        dialog.setCompoundChangeListener((view, string, result, object) -> {

            if (object != null && Intrinsics.areEqual(object, true)) {
                openNotificationSettings(activity);
            }

            dialog.dismiss();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }

        });

        dialog.setButtonTexts(R.array.open_now, new Boolean[]{false, true},
                APP.getResColor(R.color.color_font_default_title_dialog),
                APP.getResColor(R.color.color_font_default_hint_dialog),
                APP.getResColor(R.color.color_font_default_hint_dialog));

        dialog.show();

        // Saved right after show, so the waiting period starts when the dialog appears, whatever
        // the user later picks.
        SPHelperTemp.getInstance().setLong(KEY_LAST_DIALOG_SHOW_TIME, System.currentTimeMillis());

        return true;

    }

    // 安全的启用页面
    public static void safeStartActivity(Activity activity, Intent intent) {
        // Logs each call before the null check; a null intent is ignored, while a null activity
        // throws a NullPointerException at startActivity.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        activity.startActivity(intent);

    }

}
