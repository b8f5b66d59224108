/*
 * Discards the note edit by clearing the activity's highlight reference, then finishes the
 * activity without saving a remark.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ActivityEditNote activity;

    CancelClickListener(ActivityEditNote activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highLight = null;
        activity.finish();
    }
}
