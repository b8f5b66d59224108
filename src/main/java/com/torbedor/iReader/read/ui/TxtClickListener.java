/*
 * Starts adding a note to the current highlight when the attached view is clicked, whichever view
 * it is.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

class TxtClickListener implements View.OnClickListener {
    final Activity_BookBrowser_TXT activity;

    TxtClickListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.addHighlightNote();
    }
}
