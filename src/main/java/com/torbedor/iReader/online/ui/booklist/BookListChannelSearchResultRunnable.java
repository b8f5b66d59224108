/*
 * Applies one successful search page on the UI thread, stopping the loading state before doing
 * anything else. An empty first page sets the count title to 0 and shows state 3, while an empty
 * later page only posts an update. A non-empty page sets the count title from totalRecord and
 * shows state 2. It then advances pageIndex and hasMore, appends unseen items, and hides the
 * footer when no pages remain.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;
import android.widget.TextView;

import com.torbedor.read.R;

import app.booklist.PagedResult;

class BookListChannelSearchResultRunnable implements Runnable {

    final BookListChannelSearchCallback callback;
    final String keyword;
    final int page;
    final PagedResult response;

    BookListChannelSearchResultRunnable(BookListChannelSearchCallback callback, String keyword, int page, PagedResult response) {
        this.callback = callback;
        this.keyword = keyword;
        this.page = page;
        this.response = response;
    }

    @Override
    public void run() {
        // 只处理当前关键字、下一页的结果
        if (!callback.searchActivity.keyword.equals(this.keyword)) {
            return;
        }
        // With pageIndex 0 only page 1 is accepted, so a late copy of page 1 that arrives after
        // page 1 was applied is ignored.
        if (callback.searchActivity.pageIndex + 1 != this.page) {
            return;
        }

        callback.searchActivity.loading = false;
        callback.searchActivity.loadingAnimation.stop();

        // response.data is cast to BookListItem[]. A null response or a zero-length array counts
        // as no results.
        if (response == null || ((BookListItem[]) response.data).length == 0) {
            if (callback.searchActivity.pageIndex == 0) {
                ((TextView) callback.searchActivity.searchTitleView
                        .findViewById(R.id.common_right_content_tv)).setText(String.format(
                        callback.searchActivity.getString(R.string.booklist_search_title_count), 0));
                callback.searchActivity.switchState(3);
            } else {
                callback.searchActivity.postUpdate();
            }
            return;
        }
        ((TextView) callback.searchActivity.searchTitleView
                .findViewById(R.id.common_right_content_tv)).setText(String.format(
                callback.searchActivity.getString(R.string.booklist_search_title_count), response.totalRecord));
        callback.searchActivity.switchState(2);
        callback.searchActivity.pageIndex = response.currentPage;
        // hasMore compares page numbers, e.g. currentPage 3 of totalPage 3 gives false.
        callback.searchActivity.hasMore = (response.currentPage < response.totalPage);

        // 去重，避免重复添加
        for (BookListItem item : (BookListItem[]) response.data) {
            if (!callback.searchActivity.loadedIds.contains(item.bookListId)) {
                callback.searchActivity.loadedIds.add(item.bookListId);
                callback.searchActivity.books.add(item);
            }
        }

        if (!callback.searchActivity.hasMore) {
            callback.searchActivity.footerView.setVisibility(View.GONE);
        }

        callback.searchActivity.resultAdapter.notifyDataSetChanged();

    }
}
