/*
 * Click handler that has the download activity run clearCurrActivity, whichever view was clicked.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

class DownloadButtonClickListener implements View.OnClickListener {
    final ActivityCartoonDownloadNew downloadActivity;

    DownloadButtonClickListener(ActivityCartoonDownloadNew activity) {
        downloadActivity = activity;
    }

    @Override
    public void onClick(View view) {
        downloadActivity.clearCurrActivity();
    }
}
