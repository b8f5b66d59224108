/*
 * Opens a TestConfigDialog over the about activity on a long press, and returns true so the press
 * counts as consumed and no click follows.
 */
package com.torbedor.iReader.app.ui;

import android.view.View;

import com.torbedor.iReader.widget.TestConfigDialog;

class AboutLongClickListener implements View.OnLongClickListener {

    final ActivityAbout activity;

    AboutLongClickListener(ActivityAbout activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        TestConfigDialog dlg = new TestConfigDialog(activity);
        dlg.show();
        return true;
    }
}
