/*
 * A click handler that has the activity's window controller dismiss the window with id 900000001,
 * the same id other listeners here dismiss.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

class DismissMenuClickListener implements View.OnClickListener {
    final Activity_BookBrowser_TXT activity;

    DismissMenuClickListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.mControl.dissmiss(900000001);
    }
}
