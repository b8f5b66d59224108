/*
 * Runs on the UI thread after a successful add-to-collection reply. It redraws the collect label
 * with the new count, switches the label's top icon to the pressed drawable and shows a success
 * toast.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class AddCollectUpdater implements Runnable {
    final AddCollectListener listener;

    AddCollectUpdater(AddCollectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.detail.authorTv.setText(APP.getString(R.string.booklist_detail_collect) + " " + listener.detail.detailData.collectCount);
        listener.detail.setTopDrawable(listener.detail.authorTv, R.drawable.booklist_collect_press);
        APP.showToast(R.string.booklist_detail_add_collect_sucess);
    }
}
