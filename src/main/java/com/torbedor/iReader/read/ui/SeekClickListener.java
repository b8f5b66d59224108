/*
 * Handles the step buttons beside the progress slider. Reaching the maximum goes to the next
 * chapter for books of type 10, but only one page forward for other books. Reaching the minimum
 * turns back one page for all books. Otherwise, byIndex selects an absolute jump to progress plus
 * currentPosition; without it, the sign of currentPosition picks one page forward or back, and
 * zero does nothing.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;
import app.reader.session.EventTracker;

class SeekClickListener implements ListenerSeekBtnClick {
    final Activity_BookBrowser_TXT activity;
    final boolean byIndex;
    final String source;

    SeekClickListener(Activity_BookBrowser_TXT activity_BookBrowser_TXT,
            String source2, boolean byIndex2) {
        this.activity = activity_BookBrowser_TXT;
        this.source = source2;
        this.byIndex = byIndex2;
    }

    @Override
    public void onClick(int progress, int currentPosition, boolean isProgressMax, boolean isProgressMin) {
        EventTracker.setSource(this.source);
        if (this.activity.book.getBookItem().mType == 10) {
            if (isProgressMax) {
                this.activity.book.nextChapter();
            } else if (isProgressMin) {
                this.activity.book.prevPage(0, 0);
            } else if (this.byIndex) {
                // For example, progress 40 with currentPosition 1 goes to page 41.
                this.activity.book.gotoPage(progress + currentPosition);
            } else if (currentPosition > 0) {
                this.activity.book.nextPage(0, 0);
            } else if (currentPosition < 0) {
                this.activity.book.prevPage(0, 0);
            }
        } else {
            // Min is tested before max here, the reverse of the type 10 branch. If both flags are
            // set, this branch turns back while type 10 goes to the next chapter.
            if (isProgressMin) {
                this.activity.book.prevPage(0, 0);
            } else if (isProgressMax) {
                this.activity.book.nextPage(0, 0);
            } else if (this.byIndex) {
                this.activity.book.gotoPage(progress + currentPosition);
            } else if (currentPosition > 0) {
                this.activity.book.nextPage(0, 0);
            } else if (currentPosition < 0) {
                this.activity.book.prevPage(0, 0);
            }
        }
    }
}
