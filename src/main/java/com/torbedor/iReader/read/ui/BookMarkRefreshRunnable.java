/*
 * Reloads the bookmarks from the book's notes into the highlighter. It redraws the page only when
 * the current page's bookmark state now differs from the state the listener recorded before the
 * sync.
 */
package com.torbedor.iReader.read.ui;

class BookMarkRefreshRunnable implements Runnable {
    final ChapterListListener chapterListListener;

    BookMarkRefreshRunnable(ChapterListListener chapterListListener) {
        this.chapterListListener = chapterListListener;
    }

    @Override
    public void run() {
        if (this.chapterListListener.activity.highLighter != null && this.chapterListListener.activity.book != null) {
            this.chapterListListener.activity.highLighter.setBookMarks(this.chapterListListener.activity.book.getNotes());
            if (this.chapterListListener.hadBookMark != this.chapterListListener.activity.highLighter.currPageIsHasBookMark()) {
                this.chapterListListener.activity.layoutCore.onRefreshPage(false);
            }
        }
    }
}
