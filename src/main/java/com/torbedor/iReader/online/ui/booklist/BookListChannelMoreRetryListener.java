/*
 * Retry click handler for the "more" screen. With no network it shows a toast and stops; otherwise
 * it calls clearCurrActivity on the activity.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

class BookListChannelMoreRetryListener implements View.OnClickListener {

    final ActivityBookListChannelMore moreActivity;

    BookListChannelMoreRetryListener(ActivityBookListChannelMore moreActivity) {
        this.moreActivity = moreActivity;
    }

    @Override
    public void onClick(View v) {
        // -1: no network available
        if (Device.getNetType() == -1) {
            APP.showToast(R.string.booklist_nonet_toast);
            return;
        }
        // Only reached when getNetType returns something other than -1.
        moreActivity.clearCurrActivity();
    }
}
