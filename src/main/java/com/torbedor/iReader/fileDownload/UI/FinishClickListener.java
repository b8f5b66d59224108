/*
 * Closes the given plugin activity by calling finish on it when the attached view is tapped.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ActivityPluginBase activity;

    FinishClickListener(ActivityPluginBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
