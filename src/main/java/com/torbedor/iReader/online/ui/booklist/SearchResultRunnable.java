/*
 * Applies one page of search results to the frame, but only if the keyword and page still match
 * the current search. A non-empty page sets the count title from totalRecord and switches to view
 * mode 2. It also stores currentPage and whether more pages exist, appends the summaries and
 * refreshes the adapter. An empty first page shows a count of 0 and view mode 3. An empty later
 * page posts a refresh.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;
import android.widget.TextView;

import app.booklist.PagedResult;
import app.booklist.model.BookListSummary;
import com.torbedor.read.R;

class SearchResultRunnable implements Runnable {
    final SearchResultCallback callback;
    final String keyword;
    final int page;
    final PagedResult result;

    SearchResultRunnable(SearchResultCallback callback, String keyword, int page, PagedResult result) {
        this.callback = callback;
        this.keyword = keyword;
        this.page = page;
        this.result = result;
    }

    public void run() {
        // For example, after page 2 is applied pageIndex is 2, so only a reply for page 3 of the
        // same keyword passes.
        if (callback.frame.keyword.equals(keyword) && callback.frame.pageIndex + 1 == page) {
            callback.frame.loading = false;

            callback.frame.loadingAnimation.stop();

            if (result != null && ((BookListSummary[]) result.data).length != 0) {

                ((TextView) callback.frame.searchTitleView.findViewById(R.id.common_right_content_tv)).setText(
                        String.format(callback.frame.getContext().getString(R.string.book_list__general_title__book_count),
                                result.totalRecord));

                callback.frame.setViewMode(2);
                // pageIndex takes the server's currentPage, so the next accepted reply must be for
                // currentPage + 1.
                callback.frame.pageIndex = result.currentPage;
                // firstPage holds whether more pages exist: currentPage 2 of totalPage 3 gives
                // true, and 3 of 3 gives false. SearchScrollListener needs it to be true before
                // loading more.
                callback.frame.firstPage = (result.currentPage < result.totalPage);
                for (BookListSummary summary : (BookListSummary[]) result.data) {
                    callback.frame.bookList.add(summary);
                }
                if (!callback.frame.firstPage) {
                    // On the last page the loading footer is hidden, so no load indicator stays
                    // below the final items.
                    callback.frame.loadingView.setVisibility(View.GONE);
                }
                callback.frame.resultAdapter.notifyDataSetChanged();
                return;
            }
            // pageIndex 0 means no page has been shown yet, so an empty reply here means the
            // search found nothing.
            if (callback.frame.pageIndex == 0) {
                ((TextView) callback.frame.searchTitleView.findViewById(R.id.common_right_content_tv)).setText(
                        String.format(callback.frame.getContext().getString(R.string.book_list__general_title__book_count),
                                0));

                callback.frame.setViewMode(3);
            } else {
                callback.frame.postRefresh();
            }
        }
    }
}
