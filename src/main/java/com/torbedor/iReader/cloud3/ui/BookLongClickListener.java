/*
 * Handles a long press on a book row. It stores the row's item as the adapter's selectedItem, then
 * either warns with a toast or opens the remove menu. It returns true in every case, which
 * consumes the press.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import cloudbackup.DownloadInfo;
import cloudmodel.BookItem2;
import app.book.drm.DownloadManager;

class BookLongClickListener implements View.OnLongClickListener {
    final AlreBexBaseAdapter owner;

    BookLongClickListener(AlreBexBaseAdapter adapter) {
        super();
        owner = adapter;
    }

    public boolean onLongClick(View view) {
        // Set before any check, so a later deleteSelectedBook and DeleteResultListener act on this
        // row.
        owner.selectedItem = (BookItem2) view.getTag();

        try {
            DownloadInfo downinfo = DownloadManager.getInstance()
                    .getDownloadInfo(owner.selectedItem.getFilePath());
            // If DownloadManager has an entry for the file, the menu is not shown; the delete-tips
            // toast is shown instead.
            if (downinfo!= null) {
                int tipsId = R.string.cloud_book_delete_tips;
                APP.showToast(tipsId);
                return true;
            }
        } catch (NumberFormatException e) {
            // ignored: fall through to the menu
        }

        // Also reached when the lookup above throws NumberFormatException.
        owner.showItemMenu(view);
        return true;

    }
}
