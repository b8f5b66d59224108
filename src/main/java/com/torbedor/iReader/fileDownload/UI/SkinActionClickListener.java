/*
 * Calls clearCurrActivity on the given skin activity when the attached view is tapped.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;

class SkinActionClickListener implements View.OnClickListener {
    final ActivitySkin activity;

    SkinActionClickListener(ActivitySkin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearCurrActivity();
    }
}
