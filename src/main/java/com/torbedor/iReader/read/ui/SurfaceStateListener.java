/*
 * BookView surface callback whose create, destroy and change handlers are all empty. Surface
 * lifecycle events therefore have no effect on the TXT reader activity through this listener.
 */
package com.torbedor.iReader.read.ui;

import android.view.SurfaceHolder;

class SurfaceStateListener implements BookView.SurfaceCallback {
    final Activity_BookBrowser_TXT activity;

    SurfaceStateListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override // com.torbedor.iReader.read.ui.BookView.SurfaceCallback
    public void onSurfaceCreated() {
    }

    @Override // com.torbedor.iReader.read.ui.BookView.SurfaceCallback
    public void onSurfaceDestroyed() {
    }

    @Override // com.torbedor.iReader.read.ui.BookView.SurfaceCallback
    public void onSurfaceChanged(SurfaceHolder holder, int i, int w, int h) {
    }
}
