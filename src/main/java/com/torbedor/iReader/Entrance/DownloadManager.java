/*
 * Runnable that opens the untitled web screen for a result with request code 24576.
 * URL.appendUserParams adds user parameters to the given URL first.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.ui.ActivityWebNoTitle;

final class DownloadManager implements Runnable {
    final Activity activity;
    final String url;

    DownloadManager(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setClass(activity, ActivityWebNoTitle.class);
        String appendUserParams = URL.appendUserParams(url);
        // Only the appended URL is sent; the raw url field never goes into the intent.
        intent.putExtra("url", appendUserParams);
        activity.startActivityForResult(intent, 24576);
    }
}
