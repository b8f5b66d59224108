/*
 * Handles the result of a cloud restore of notes and reading position. Every result schedules a
 * bookmark refresh. If the first record's position passes these checks, the page is refreshed and
 * the record is kept in ratingHelper for the progress prompt: the position is not temporary, not
 * empty and not on the current page, and it lies beyond the current position.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.JNI.core;
import bean.OnCloudListener;
import cloud.NoteData;
import util.StringUtils;

import java.util.ArrayList;

class ChapterListListener implements OnCloudListener {
    /**
     * Whether the current page had a bookmark before the restore; the bookmark refresh compares it
     * with the state after reload.
     */
    final boolean hadBookMark;
    final Activity_BookBrowser_TXT activity;

    ChapterListListener(Activity_BookBrowser_TXT activity, boolean hadBookMark) {
        this.activity = activity;
        this.hadBookMark = hadBookMark;
    }

    @Override
    public void onError(int code) {
        // A failed restore leaves the bookmarks and the reading position as they are.
    }

    @Override
    public void onSuccess(ArrayList result) {
        // The restore task hands its records to onResult only.
    }

    @Override
    public void onResult(ArrayList arrayList) {
        this.activity.mHandler.post(new BookMarkRefreshRunnable(this));
        // A null list counts as empty, so only the bookmark refresh is posted.
        int n = arrayList == null ? 0 : arrayList.size();
        if (this.activity.layoutCore != null && this.activity.book != null) {
            if (n > 0) {
                // Only the first record is read.
                NoteData bookBase = (NoteData) arrayList.get(0);
                if (this.activity.mHandler != null) {
                    this.activity.mHandler.sendEmptyMessage(2006);
                }
                if (!this.activity.layoutCore.isTempChapterPosition(bookBase.readPosition)) {
                    if (StringUtils.isEmpty(bookBase.readPosition)) {
                        return;
                    }
                    int comparePosition = core.comparePosition(this.activity.layoutCore.getPosition(), bookBase.readPosition);
                    if (this.activity.layoutCore.isPositionInCurPage(bookBase.readPosition)) {
                        return;
                    }
                    // the synced position is further ahead than the current one
                    if (comparePosition < 0) {
                        this.activity.postRefresh();
                        this.activity.ratingHelper = bookBase;
                    }
                }
            }
        }
    }
}
