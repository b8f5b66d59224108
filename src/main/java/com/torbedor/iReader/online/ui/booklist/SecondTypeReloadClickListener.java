/*
 * Reload button for list type 2. If Device.getDeviceType() returns -1 it only shows the no-network
 * toast; otherwise it asks the activity to load type 2 again.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

class SecondTypeReloadClickListener implements View.OnClickListener {
    final ActivityMyBookList activity;

    SecondTypeReloadClickListener(ActivityMyBookList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Device.getDeviceType() == -1) {
            APP.showToast(R.string.booklist_nonet_toast);
            return;
        }
        activity.loadList(2);
    }
}
