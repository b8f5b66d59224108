/*
 * Passes every list scroll position to the fragment's onListScroll, which drives comment paging in
 * list mode; scroll state changes are ignored.
 */
package app.bookstore.category;

import android.widget.AbsListView;

class CommentListScrollListener implements AbsListView.OnScrollListener {
    final BookDetailCommentFragment fragment;

    CommentListScrollListener(BookDetailCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
