/*
 * Triggers loading the next chapter page when the list is scrolled to its end.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import android.widget.AbsListView;

class ChapterScrollListener implements AbsListView.OnScrollListener {
    final BookDetailChapterWindow chapterWindow;

    ChapterScrollListener(BookDetailChapterWindow chapterWindow) {
        this.chapterWindow = chapterWindow;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 40 plus 10 visible reaches a total of 50, so a load starts unless
        // one is running or no pages remain.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && chapterWindow.hasMore &&
                !chapterWindow.loading) {
            chapterWindow.loadChapters();
        }
    }
}
