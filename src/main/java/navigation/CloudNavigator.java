/*
 * Routes the cloud entry points (login, cloud bookshelf and note list) to their activities from a
 * caller's activity. openNoteList and openCloudBooks both check Account for a token first. Without
 * one they show the same two-button prompt, whose listener dismisses it and, on a true choice,
 * goes on through openLoginPage to startLogin. With a token they start the target screen for a
 * result with a fixed request code and a slide-in transition. Every start passes through
 * startActivityForResultLogged, which logs first and skips a null intent.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.ui.ActivityCloud;
import com.torbedor.iReader.cloud3.ui.ActivityMyCloudNoteList;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;

/**
 * 云相关页面导航器
 * <p>
 * 处理登录、云书架、笔记列表等云相关入口
 */
public class CloudNavigator {

    /**
     * 打开登录页面（简版，无需额外参数）
     */
    public static void openLoginPage(final Activity activity) {
        // Delegates to startLogin, so this entry always uses the cloud launcher type and request
        // code 28672.
        startLogin(activity);
    }

    /**
     * 打开云书架
     */
    public static void openCloudBooks(final Activity activity) {
        // Defaults isMyBookTitle to false.
        openCloudBooks(activity, false);
    }

    /**
     * 打开笔记列表（含登录检查）
     */
    public static void openNoteList(final Activity activity) {
        // Token presence is the only login test made here.
        if (!Account.getInstance().hasToken()) {
            // 未登录时弹出登录提示框
            String mDialogMsg = activity.getString(R.string.cloud_bind_phone_msg);
            String mDialogTitle = activity.getString(R.string.tanks_tip);
            final ButtonDialog dialog = new ButtonDialog(activity);
            // The inflated layout becomes the dialog body; its delete_source_show text view is
            // filled with the prompt message below.
            ViewGroup messageView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.alert_txt_base, null);
            dialog.setCenterView(messageView);
            dialog.setTitleText(mDialogTitle);

            // One state entry per button of R.array.alert_cloud_login, handed to setButtonTexts
            // together with the three colors.
            Boolean[] state = new Boolean[]{false, true};
            int mColorTitle = APP.getResources().getColor(R.color.color_font_default_title_dialog);
            int mColorMsg = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            int mColorButtontxt = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            TextView message = (TextView) messageView.findViewById(R.id.delete_source_show);
            message.setText(mDialogMsg);
            dialog.setCompoundChangeListener(new Listener_CompoundChange() {
                @Override
                public void onCompoundChangeListener(View view, CharSequence txt, int flag, Object obj) {
                    // A null payload leaves the dialog open and does nothing.
                    if (obj == null) {
                        return;
                    }
                    dialog.dismiss();
                    // The payload is cast to Boolean; true closes the dialog and opens login,
                    // while false only closes it.
                    boolean not_show_again = (Boolean) obj;
                    if (not_show_again) {
                        openLoginPage(activity);
                    }
                }
            });
            dialog.setButtonTexts(R.array.alert_cloud_login, state, mColorTitle, mColorMsg, mColorButtontxt);
            dialog.show();
        } else {
            // 笔记列表
            Intent intent = new Intent(activity, ActivityMyCloudNoteList.class);
            // Request code 36864 lets the caller's onActivityResult recognise the return from the
            // note list.
            startActivityForResultLogged(activity, intent, 36864);
            // Applied right after the start call so the slide animation belongs to this launch.
            Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * 启动登录页（从云入口）
     */
    public static void startLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Tells LoginActivity it was launched from the cloud entry.
        intent.putExtra("LauncherBy", LauncherByType.Cloud);
        // Request code 28672 is what the caller sees in onActivityResult after login.
        startActivityForResultLogged(activity, intent, 28672);
        Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
    }

    /**
     * 打开云书架
     */
    public static void openCloudBooks(final Activity activity, boolean isMyBookTitle) {
        // Shows the same prompt as openNoteList when logged out; only the logged-in branch
        // differs.
        if (!Account.getInstance().hasToken()) {
            // 未登录时弹出登录提示框
            String mDialogMsg = activity.getString(R.string.cloud_bind_phone_msg);
            String mDialogTitle = activity.getString(R.string.tanks_tip);
            final ButtonDialog dialog = new ButtonDialog(activity);
            ViewGroup messageView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.alert_txt_base, null);
            dialog.setCenterView(messageView);
            dialog.setTitleText(mDialogTitle);

            Boolean[] state = new Boolean[]{false, true};
            int mColorTitle = APP.getResources().getColor(R.color.color_font_default_title_dialog);
            int mColorMsg = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            int mColorButtontxt = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            TextView message = (TextView) messageView.findViewById(R.id.delete_source_show);
            message.setText(mDialogMsg);
            dialog.setCompoundChangeListener(new Listener_CompoundChange() {
                @Override
                public void onCompoundChangeListener(View view, CharSequence txt, int flag, Object obj) {
                    if (obj == null) {
                        return;
                    }
                    dialog.dismiss();
                    boolean not_show_again = (Boolean) obj;
                    if (not_show_again) {
                        openLoginPage(activity);
                    }
                }
            });
            dialog.setButtonTexts(R.array.alert_cloud_login, state, mColorTitle, mColorMsg, mColorButtontxt);
            dialog.show();
        } else {
            // Feature task 3 is registered with TaskMgr only on the logged-in path, before the
            // cloud screen opens.
            TaskMgr.getInstance().addFeatureTask(3);
            Intent intent = new Intent(activity, ActivityCloud.class);
            // Passed to ActivityCloud unchanged.
            intent.putExtra("isMyBookTitle", isMyBookTitle);
            // Request code 8194 identifies the cloud bookshelf return in the caller.
            startActivityForResultLogged(activity, intent, 8194);
            Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * 输出调用日志后启动页面，intent 为空时忽略
     */
    public static void startActivityForResultLogged(Activity activity, Intent intent,
            int requestCode) {
        // Logs before the null check, so a null intent is logged but nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
