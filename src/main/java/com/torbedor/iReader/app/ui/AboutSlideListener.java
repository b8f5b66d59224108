/*
 * Routes taps on the about screen's slide-text rows to their actions by comparing the tapped view
 * with item fields held on the activity. Backup and restore both check the same database file in
 * the backup directory. If that file exists, a dialog tagged "bak" or "restore" shows its modified
 * time; if it is missing, a backup starts at once or only a toast appears. Other rows share the
 * app, open external pages, or start the legal and policy activities with a slide-left transition.
 */
package com.torbedor.iReader.app.ui;

import android.content.Intent;
import android.view.View;

import app.backup.BackupRestoreThread;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Slide.SlideLinks;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.customTabs.CustomTabLauncher;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;

class AboutSlideListener implements ListenerSlideText {

    final ActivityAbout activity;

    AboutSlideListener(ActivityAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideClick(View v) {
        // Views are compared by identity, so a view that is none of the stored items falls through
        // every branch and nothing happens.
        if (v == activity.backupItem) {
            BEvent.event("mu050401");
            File sourceFile = new File(PATH.getBackupDir() + "iReader.db");
            if (sourceFile.exists()) {
                // The shared Util.mDate is set to the file's modified time just before it is
                // formatted, so the dialog shows when the existing backup was written.
                Util.mDate.setTime(sourceFile.lastModified());
                APP.showTwoTextDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.confirm_cover_curr_backup) + "\n" + Util.mDateFormatter.format(Util.mDate) + "\n" + APP.getString(R.string.confirm_curr_backup), activity, "bak");
            } else {
                // With no earlier backup there is nothing to overwrite, so the backup thread
                // starts directly after the config's initialized flag is set.
                ConfigMgr.getInstance().initialized = true;
                new BackupRestoreThread(true, PATH.getBackupDir(), "bak").start();
            }
        } else if (v == activity.shareAppItem) {
            String imgUrl = "http://api.example/app/static/i/sign-in.jpg";
            MessageReqLink msgReq = new MessageReqLink("Share iReader", "Download iReader App", "iReader App details", ShareUtil.getPosExp(), ShareUtil.getTypeExp(), "https://play.google.com/store/apps/details?id=com.torbedor.read", imgUrl);
            Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, msgReq, new ShareStatus());

        } else if (v == activity.facebookItem) {
            SlideLinks.openFacebookPage(activity, false);
        } else if (v == activity.betaTestItem) {
            CustomTabLauncher.openUrl(activity, false, "https://plus.google.com/communities/116857007229849461907");
        } else if (v == activity.recoveryItem) {
            BEvent.event("mu050501");
            File sourceFile = new File(PATH.getBackupDir() + "iReader.db");
            // Restore needs an existing backup; without one only a toast is shown and no dialog
            // opens.
            if (!sourceFile.exists()) {
                Util.mDate.setTime(System.currentTimeMillis());
                APP.showToast(R.string.confirm_curr_backUp_exsit);
            } else {
                Util.mDate.setTime(sourceFile.lastModified());
                APP.showTwoTextDialog(APP.getString(R.string.setting_soft_recovery), activity.getResources().getString(R.string.curr_backup_now) + " \n" + Util.mDateFormatter.format(Util.mDate), activity, "restore");
            }
        } else if (v == activity.serviceItem) {
            Intent intent = new Intent(activity, ActivityLegalProvision.class);
            activity.startActivity(intent);
            Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
        } else if (v == activity.privacyItem) {
            Intent intent = new Intent(activity, ActivityPolicy.class);
            activity.startActivity(intent);
            Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
        } else if (v == activity.feedbackItem) {
            Online.startOnlineURL(activity, "http://api.example/u/p/feedback.php", false);
        }
    }
}
