/*
 * Runs on the UI thread after a successful cancel-collection reply. It rewrites the collect label
 * as the collect string, a space and the decremented count, restores the normal top icon and shows
 * a success toast.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class CancelCollectUpdater implements Runnable {
    final CancelCollectListener listener;

    CancelCollectUpdater(CancelCollectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.detail.authorTv.setText(APP.getString(R.string.booklist_detail_collect) + " " + listener.detail.detailData.collectCount);
        listener.detail.setTopDrawable(listener.detail.authorTv, R.drawable.booklist_collect_normal);
        APP.showToast(R.string.booklist_detail_cancle_collect_sucess);
    }
}
