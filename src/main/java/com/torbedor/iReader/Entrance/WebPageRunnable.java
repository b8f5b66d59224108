/*
 * Runnable that opens the web screen for a result, passing the URL unchanged along with the
 * haveDownloadManager flag, and plays a push-left slide. It uses request code 24576, the same as
 * DownloadManager, so the caller cannot tell the two results apart by code alone.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

final class WebPageRunnable implements Runnable {
    final Activity activity;
    final String url;
    final boolean haveDownloadManager;

    WebPageRunnable(Activity activity, String url, boolean haveDownloadManager) {
        this.activity = activity;
        this.url = url;
        this.haveDownloadManager = haveDownloadManager;
    }

    @Override
    public void run() {
        Intent it = new Intent(activity, ActivityWeb.class);
        it.putExtra("url", url);
        it.putExtra("haveDownloadManager", haveDownloadManager);
        activity.startActivityForResult(it, 24576);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }
}
