/*
 * Close callback for SortTabActivity's sort tip. It stores the "key_sort_tip" flag in SPHelper
 * only when the tip view was on screen, then always hides the view.
 */
package com.torbedor.iReader.nativeBookStore;

import android.view.View;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.nativeBookStore.helper.SortTipHelper;

class SortTabTipListener implements SortTipHelper.OnCloseListener {

    final SortTabActivity activity;

    SortTabTipListener(SortTabActivity sortTabActivity) {
        this.activity = sortTabActivity;
    }

    @Override
    public void onClose() {
        if (this.activity.tipView.isShown()) {
            SPHelper.getInstance().setBoolean("key_sort_tip", true);
        }
        this.activity.tipView.setVisibility(View.GONE);
    }
}
