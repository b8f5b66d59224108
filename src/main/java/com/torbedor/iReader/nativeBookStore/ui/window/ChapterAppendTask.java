/*
 * Applies a fetched page of chapters to the window's list, advancing the page counter, removing
 * the footer once no more pages remain, and clearing the loading flag.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import java.util.ArrayList;

class ChapterAppendTask implements Runnable {
    final BookDetailChapterWindow chapterWindow;
    final ArrayList chapters;

    ChapterAppendTask(BookDetailChapterWindow window, ArrayList chapterList) {
        this.chapterWindow = window;
        this.chapters = chapterList;
    }

    @Override
    public void run() {
        if (chapters != null && chapters.size() > 0) {
            chapterWindow.chapterAdapter.addChapters(chapters);
            chapterWindow.page = chapterWindow.page + 1;
        }
        if (!chapterWindow.hasMore) {
            chapterWindow.chapterListView.removeFooterView(chapterWindow.footerView);
        }
        // Cleared last, even for an empty page, so scrolling can trigger the next load.
        chapterWindow.loading = false;
    }
}
