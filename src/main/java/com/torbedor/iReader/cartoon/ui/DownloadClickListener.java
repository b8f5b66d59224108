/*
 * Reloads the chapter list: it shows the loading view, then starts a background list thread for
 * this comic whose results go to the activity's loadListener. The callback is set before start, so
 * no result can arrive without a listener.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.cartoon.CartoonListThread;

class DownloadClickListener implements View.OnClickListener {
    final ActivityCartoonChapters chapters;

    DownloadClickListener(ActivityCartoonChapters activity) {
        chapters = activity;
    }

    @Override
    public void onClick(View v) {
        chapters.showLoading();
        CartoonListThread listThread = new CartoonListThread(
                new CartoonListThread.ListLoadOptions(true, false, chapters.cartoonId));
        listThread.setCallback(chapters.loadListener);
        listThread.start();
    }
}
