/*
 * Loads the book data for one tab of the cloud shelf and hands it to LoadCompleteRunnable on the
 * activity's handler. type 0 uses timeAdapter with the book cursor and a date index. type 1 uses
 * nameAdapter with the recent cursor and a pinyin index. type 2 uses excludeAdapter with the books
 * not on the shelf and a letter index. Data is fetched only when showProgress is true; otherwise
 * the adapter is passed with a null cursor and list.
 */
package com.torbedor.iReader.cloud3.ui;

import android.database.Cursor;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.List;

import cloud.dalvetec.BookshelfManager;

class CloudLoadDataRunnable implements Runnable {
    final ActivityCloud cloud;
    final boolean showProgress;
    final int type;

    CloudLoadDataRunnable(ActivityCloud activityCloud, boolean z, int i) {
        this.cloud = activityCloud;
        this.showProgress = z;
        this.type = i;
    }


    @Override
    public void run() {
        if (cloud.isFinishing()) {
            return;
        }

        // The progress dialog is skipped while the loading layout is visible, so both indicators
        // are not shown at once.
        if (showProgress && cloud.loadingLayout.getVisibility() != View.VISIBLE) {
            APP.showProgressDialog(cloud.getResources().getString(R.string.dealing_tip));
        }

        AlreBexBaseAdapter browserListAdapter = null;
        Cursor cursor = null;
        List list = null;
        switch (type) {
            case 0:
                browserListAdapter = cloud.timeAdapter;
                if (showProgress) {
                    // Each case clears its own bit of refreshFlags: 0x1 for type 0, 0x2 for type 1
                    // and 0x4 for type 2. For example, flags of 0x7 become 0x6 after loading type
                    // 0.
                    cloud.refreshFlags &= (~0x00000001);
                    cursor = BookshelfManager.getInstance().getBookCursor();
                    list = BookshelfManager.getInstance().buildDateIndex(cursor);
                }
                break;
            case 1:
                browserListAdapter = cloud.nameAdapter;

                if (showProgress) {
                    cloud.refreshFlags &= (~0x00000002);

                    cursor = BookshelfManager.getInstance().getRecentCursor();
                    list = BookshelfManager.getInstance().buildPinyinIndex(cursor);
                }
                break;
            case 2:
                browserListAdapter = cloud.excludeAdapter;

                if (showProgress) {
                    if (cloud.mHandler != null) {
                        cloud.mHandler.post(new CloudHideLoadingRunnable(this));
                    }
                    cloud.refreshFlags &= (~0x00000004);
                    list = BookshelfManager.getInstance().getBooksNotOnShelf();
                    BookshelfManager.getInstance().buildLetterIndex(list);
                }
                break;
            default:
                break;
        }

        // The dialog is hidden before the adapter check, so an unknown type still closes it before
        // returning.
        APP.hideProgressDialog();
        if (browserListAdapter == null) {
            return;
        }

        cloud.mHandler.post(new LoadCompleteRunnable(this, browserListAdapter, cursor, list));
    }
}
