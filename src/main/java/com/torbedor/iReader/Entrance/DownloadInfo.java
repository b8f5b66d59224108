/*
 * Runnable that opens the web screen with a URL and two flags as extras, using push_left_out2 for
 * the exit animation. All values are fixed at construction, so the runnable can be posted and run
 * later with the same data. The screen is started plainly, so no result returns to the activity.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

final class DownloadInfo implements Runnable {
    final Activity activity;
    final String url;
    final boolean haveDownloadManager;
    final boolean needStartBookShelf;

    DownloadInfo(Activity activity, String url, boolean haveDownloadManager, boolean needStartBookShelf) {
        this.activity = activity;
        this.url = url;
        this.haveDownloadManager = haveDownloadManager;
        this.needStartBookShelf = needStartBookShelf;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, ActivityWeb.class);
        intent.putExtra("url", this.url);
        intent.putExtra("haveDownloadManager", this.haveDownloadManager);
        intent.putExtra("needStartBookShelf", this.needStartBookShelf);
        activity.startActivity(intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out2);
    }
}
