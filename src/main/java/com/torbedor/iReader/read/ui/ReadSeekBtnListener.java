/*
 * Turns seek-bar button clicks into page moves after saving chapterPath as the book's saved
 * position. When neither side flag is set, integer mode goes to page multi plus div (3 and 2 give
 * page 5). Outside integer mode, a positive div turns one page forward, a negative div one page
 * back, and zero does nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;

class ReadSeekBtnListener implements ListenerSeekBtnClick {
    final Activity_BookBrowser_TXT activity;
    final String chapterPath;
    final boolean intMode;

    ReadSeekBtnListener(Activity_BookBrowser_TXT activity, String chapterPath, boolean intMode) {
        this.activity = activity;
        this.chapterPath = chapterPath;
        this.intMode = intMode;
    }

    @Override // com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick
    public void onClick(int multi, int div, boolean isLeft, boolean isRight) {
        this.activity.book.setSavedPosition(this.chapterPath);
        // For book types other than 10, isRight is checked first and goes back a page, and isLeft
        // goes forward a page.
        if (this.activity.book.getBookItem().mType != 10) {
            if (isRight) {
                this.activity.book.prevPage(0, 0);
            } else if (isLeft) {
                this.activity.book.nextPage(0, 0);
            } else if (this.intMode) {
                this.activity.book.gotoPage(multi + div);
            } else if (div > 0) {
                this.activity.book.nextPage(0, 0);
            } else if (div < 0) {
                this.activity.book.prevPage(0, 0);
            }
        } else if (isLeft) {
            this.activity.book.nextChapter();
        } else if (isRight) {
            this.activity.book.prevPage(0, 0);
        } else if (this.intMode) {
            this.activity.book.gotoPage(multi + div);
        } else if (div > 0) {
            this.activity.book.nextPage(0, 0);
        } else if (div < 0) {
            this.activity.book.prevPage(0, 0);
        }
    }
}
