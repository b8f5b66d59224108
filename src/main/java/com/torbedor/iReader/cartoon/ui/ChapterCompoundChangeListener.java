/*
 * Starts an online download for a prepared chapter-id list once a compound control reports a true
 * Boolean, then shows the activity's title bar again.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class ChapterCompoundChangeListener implements Listener_CompoundChange {
    final ActivityCartoonDownloadNew downloadActivity;
    private final long bookId;
    /**
     * Read with toString only when the event fires, so ids appended to the builder after
     * construction are included.
     */
    private final StringBuilder chapterIds;

    ChapterCompoundChangeListener(ActivityCartoonDownloadNew activity, StringBuilder sb, long j) {
        this.downloadActivity = activity;
        this.chapterIds = sb;
        this.bookId = j;
    }

    @Override
    public void onCompoundChangeListener(View view, CharSequence charSequence, int i, Object obj) {
        // A non-Boolean value or false leaves the download untouched.
        if ((obj instanceof Boolean) && ((Boolean) obj).booleanValue()) {
            downloadActivity.downloadFromOnLine(this.chapterIds.toString(), this.bookId);
            downloadActivity.showTitleBar();
        }
    }
}
