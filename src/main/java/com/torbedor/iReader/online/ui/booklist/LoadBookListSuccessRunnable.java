/*
 * Applies a loaded page of book lists to AddToBookListDialog. It appends the entries, decides
 * whether more remain, advances pageIndex by ten and refreshes the adapter. A null or empty result
 * only hides the loading indicator.
 */
package com.torbedor.iReader.online.ui.booklist;

import app.booklist.PagedResult;

class LoadBookListSuccessRunnable implements Runnable {
    final BookListLoadCallback callback;
    final PagedResult result;

    LoadBookListSuccessRunnable(BookListLoadCallback callback, PagedResult result) {
        this.callback = callback;
        this.result = result;
    }

    public void run() {
        AddToBookListDialog dialog1 = callback.dialog;
        dialog1.loading = false;
        dialog1.loadingAnim.stop();
        if (result != null && ((BookListInfo[]) result.data).length != 0) {
            for (BookListInfo info : (BookListInfo[]) result.data) {
                dialog1.bookLists.add(info);
            }

            AddToBookListDialog dialog2 = callback.dialog;
            boolean hasMore = false;
            // pageIndex is the offset of the page just received. With pageIndex 20 and totalRecord
            // 30, 20 + 10 <= 30 gives hasMore true; with totalRecord 29 it gives false.
            if (dialog1.pageIndex + 10 <= result.totalRecord) {
                hasMore = true;
            }
            dialog2.hasMore = hasMore;
            AddToBookListDialog dialog3 = callback.dialog;
            // pageIndex is advanced only after the hasMore check, so the check still uses the
            // offset of this page.
            dialog3.pageIndex = dialog3.pageIndex + 10;
            if (!callback.dialog.hasMore) {
                // Once nothing more remains, removing the footer loading view ends further paging.
                callback.dialog.bookListView.removeFooterView(callback.dialog.loadingView);
            }
            callback.dialog.adapter.notifyDataSetChanged();
            return;
        }

        callback.dialog.hideLoading();
    }
}
