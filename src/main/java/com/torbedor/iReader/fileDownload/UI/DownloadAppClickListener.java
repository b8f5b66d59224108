/*
 * Handles taps on an app row in the download list and acts on the row's download state. For any
 * state other than 4, it logs a suspend or continue event and passes the file path to
 * DownloadManager.pauseTask. For state 4, it opens the app if the expected version is installed,
 * installs the APK if the file is valid, or otherwise resets and restarts the download and
 * refreshes the row. Every analytics event carries the task's name and a fixed position label.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.read.R;

import util.AppPackageUtils;

import java.util.HashMap;

class DownloadAppClickListener implements View.OnClickListener {
    final ActivityDownload.DownloadItemHolder holder;

    DownloadAppClickListener(ActivityDownload.DownloadItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // State 1 logs suspend_down_app, and any other non-4 state, such as 0 or 2, logs
        // continue_down_app. The same pauseTask call follows in both cases, so DownloadManager
        // decides what actually changes.
        if (holder.task.downloadTask.state != 4) {
            String event = null;
            if (holder.task.downloadTask.state != 1)
                event = "continue_down_app";
            else {
                event = "suspend_down_app";
            }

            DownloadManager.getInstance().pauseTask(holder.task.downloadTask.filePath);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("app_name", holder.task.name);
            map.put("pos", "下载管理/游戏中心");
            BEvent.event(event, map);
        } else {
            // downloaded app: open it, install it, or download it again
            Context applicationContext = holder.activity.getApplicationContext();
            // Without extra there is no package name or version to check, so the tap does nothing.
            if (holder.task.extra == null)
                return;

            String packageName = holder.task.extra.getPackageName();
            // The check needs the package installed with the version stored in extra; a different
            // installed version falls through to the install check.
            if (AppPackageUtils.isInstalledWithVersion(applicationContext, packageName, holder.task.extra.getVersion())) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("app_name", holder.task.name);
                map.put("pos", "下载管理/游戏中心");
                BEvent.event("open_app", map);
                AppPackageUtils.launchApp(applicationContext, packageName);
            } else if (AppPackageUtils.isApkValid(holder.activity.getApplicationContext(), holder.task.downloadTask.filePath)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("app_name", holder.task.name);
                map.put("pos", "下载管理/游戏中心");
                BEvent.event("install_app", map);
                AppPackageUtils.installApk(holder.activity.getApplicationContext(), holder.task.downloadTask.filePath);
            } else {
                // When the APK is not valid, the task is reset before it is activated again. Then
                // the row and the adapter are both refreshed and an error toast is shown.
                holder.task.downloadTask.reset();
                DownloadManager.getInstance().activateTask(holder.task.downloadTask.filePath);
                ActivityDownload.updateTaskView(holder.activity, holder.task);
                holder.activity.adapter.notifyDataSetChanged();
                APP.showToast(R.string.market_install_file_error);
            }
        }
    }
}
