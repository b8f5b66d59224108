/*
 * Finishes a scan-based shelf add on the handler, in the same way as IndexDoneRunnable. The
 * difference is that it dismisses the primary progress dialog and logs tg as 1. Both adapters are
 * refreshed so their shelf markers show the new books.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.bookshelf.ui.RatingPromptHelper;

import java.util.HashMap;

class ScanDoneRunnable2 implements Runnable {
    final ScanResultListener listener;
    final int count;

    ScanDoneRunnable2(ScanResultListener l, int count) {
        this.listener = l;
        this.count = count;
    }

    @Override
    public void run() {
        this.listener.activity.dismissProgressDialog();
        if (this.listener.activity.localBookAdapter != null) {
            this.listener.activity.localBookAdapter.refreshShelfState();
        }
        if (this.listener.activity.indexBookAdapter != null) {
            this.listener.activity.indexBookAdapter.refreshShelfState();
        }
        // The rating prompt is considered only while initialFlag is set.
        if (this.listener.activity.initialFlag) {
            if (SPHelper.getInstance().getBoolean("RatingLocalImport", true)) {
                RatingPromptHelper.showRatingPrompt(RatingPromptHelper.RatingSource.LOCAL_IMPORT);
            }
            // The flag is cleared whatever the preference says, so later completions from either
            // path skip the prompt.
            this.listener.activity.initialFlag = false;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("set", String.valueOf(this.count));
        map.put("tg", String.valueOf(1));
        BEvent.event("mu0104", map);
    }
}
