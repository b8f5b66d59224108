/*
 * Zooms the HTML reader's web view one step per slider tap: value -1 zooms out and 1 zooms in. Any
 * other value, 0 included, does nothing.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerAliquot;

class HtmlAliquotListener implements ListenerAliquot {
    final Activity_BookBrowser_HTML activity;

    HtmlAliquotListener(Activity_BookBrowser_HTML activity) {
        this.activity = activity;
    }

    @Override
    public void onAliquotClick(View v, Aliquot aliquot) {
        switch (aliquot.mAliquotValue) {
            case -1:
                this.activity.webView.zoomOut();
                return;
            case 1:
                this.activity.webView.zoomIn();
                return;
            default:
                return;
        }
    }
}
