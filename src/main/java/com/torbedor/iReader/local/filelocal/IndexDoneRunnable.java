/*
 * Finishes an index-based shelf add on the activity's handler. It closes the secondary progress
 * dialog, refreshes shelf markers in both adapters, may show the rating prompt, and logs the added
 * count.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.bookshelf.ui.RatingPromptHelper;

import java.util.HashMap;

class IndexDoneRunnable implements Runnable {
    final IndexResultListener listener;
    final int count;

    IndexDoneRunnable(IndexResultListener l, int count) {
        this.listener = l;
        this.count = count;
    }

    @Override
    public void run() {
        this.listener.activity.dismissSecondaryProgressDialog();
        if (this.listener.activity.indexBookAdapter != null) {
            this.listener.activity.indexBookAdapter.refreshShelfState();
        }
        if (this.listener.activity.localBookAdapter != null) {
            this.listener.activity.localBookAdapter.refreshShelfState();
        }
        // The flag is cleared even when the preference blocks the prompt, so later completions
        // skip the prompt while it stays false.
        if (this.listener.activity.initialFlag) {
            // A missing preference counts as true.
            if (SPHelper.getInstance().getBoolean("RatingLocalImport", true)) {
                RatingPromptHelper.showRatingPrompt(RatingPromptHelper.RatingSource.LOCAL_IMPORT);
            }
            this.listener.activity.initialFlag = false;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("set", String.valueOf(this.count));
        // tg is 0 on this index path and 1 in ScanDoneRunnable2, so the same event separates the
        // two ways of adding books.
        map.put("tg", String.valueOf(0));
        BEvent.event("mu0104", map);
    }
}
