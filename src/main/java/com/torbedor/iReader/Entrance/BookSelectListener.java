/*
 * Opens the cloud screen and the cloud notes screen when the account holds a token; otherwise it
 * shows a two-button dialog asking the user to log in. Both prompts build the same dialog and
 * differ only in the listener class. Either listener closes the dialog and calls openLogin for a
 * true choice. Every screen here is started for a result, so the caller's onActivityResult sees
 * 8194 for cloud, 36864 for notes and 28672 for login.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.ui.ActivityCloud;
import com.torbedor.iReader.cloud3.ui.ActivityMyCloudNoteList;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.read.R;

public class BookSelectListener {
    
    /** 打开云服务 */
    public static void openCloud(Activity activity) {
        // Passes false, so the cloud screen gets isMyBookTitle set to false.
        openCloud(activity, false);
    }

    /** 打开云服务 */
    public static void openCloud(Activity activity, boolean myBookShelfOpen) {
        // Without a token the cloud screen is not opened, and the dialog below offers login
        // instead.
        if (!Account.getInstance().hasToken()) {
            String tip = activity.getString(R.string.tanks_tip);
            String msg = activity.getString(R.string.cloud_bind_phone_msg);
            ButtonDialog bDialog = new ButtonDialog(activity);
            LayoutInflater lay = LayoutInflater.from(activity);
            ViewGroup layout = (ViewGroup) lay.inflate(R.layout.alert_txt_base, null);
            bDialog.setCenterView(layout);
            bDialog.setTitle(tip);
            Boolean[] autos = new Boolean[] { false, true };
            
            // tc uses the dialog title colour, while nc and lc both read the same hint colour
            // resource.
            int tc = APP.getResources().getColor(R.color.color_font_default_title_dialog);
            int nc = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            int lc = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            
            // The message goes into the delete_source_show TextView of alert_txt_base; if the
            // layout lacks that id, findViewById returns null and setText fails.
            TextView msg_tv = (TextView) layout.findViewById(R.id.delete_source_show);
            msg_tv.setText(msg);
            
            // BookMark dismisses the dialog on any non-null choice and opens the login screen only
            // for true.
            bDialog.setCompoundChangeListener(new BookMark(bDialog, activity));
            
            bDialog.setButtonTexts(R.array.alert_cloud_login, autos, tc, nc, lc);
            bDialog.show();
        } else {
        	// Feature task 3 is recorded with TaskMgr only on the path where the cloud screen is
        	// really opened.
        	TaskMgr.getInstance().addFeatureTask(3);
            Intent intent = new Intent(activity, ActivityCloud.class);
            intent.putExtra("isMyBookTitle", myBookShelfOpen);
            activity.startActivityForResult(intent, 8194);
            Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
        }
    }
    
    /** 打开云笔记 */
    public static void openCloudNotes(Activity activity) {
        // Uses the same token check and dialog as openCloud, but no TaskMgr feature task is added
        // on the open path.
        if (!Account.getInstance().hasToken()) {
            String tip = activity.getString(R.string.tanks_tip);
            String msg = activity.getString(R.string.cloud_bind_phone_msg);
            ButtonDialog bDialog = new ButtonDialog(activity);
            LayoutInflater lay = LayoutInflater.from(activity);
            ViewGroup layout = (ViewGroup) lay.inflate(R.layout.alert_txt_base, null);
            bDialog.setCenterView(layout);
            bDialog.setTitle(tip);
            Boolean[] autos = new Boolean[] { false, true };
            
            int tc = APP.getResources().getColor(R.color.color_font_default_title_dialog);
            int nc = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            int lc = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            
            TextView msg_tv = (TextView) layout.findViewById(R.id.delete_source_show);
            msg_tv.setText(msg);
            
            // AuthorCallback acts the same way as BookMark: it dismisses the dialog on a non-null
            // choice and opens login for true.
            bDialog.setCompoundChangeListener(new AuthorCallback(bDialog, activity));
            
            bDialog.setButtonTexts(R.array.alert_cloud_login, autos, tc, nc, lc);
            bDialog.show();
        } else {
            Intent it = new Intent(activity, ActivityMyCloudNoteList.class);
            activity.startActivityForResult(it, 36864);
            Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
        }
    }
    /**
     * Package-private so the two dialog listeners can call it. It tags the launch with
     * LauncherByType.Cloud and uses the options panel enter and exit animations instead of the
     * push-left slide.
     */
    static void openLogin(Activity activity)
    {
        Intent intent = new Intent(activity,LoginActivity.class);
        intent.putExtra("LauncherBy",LauncherByType.Cloud);
        activity.startActivityForResult(intent, 28672);
        Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
    }
}
