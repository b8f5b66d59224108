/*
 * Responds when the cartoon view is scrolled past either end, acting only when the activity has
 * flagged the first or last chapter.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.view.CartoonOverScrollListener;
import com.torbedor.read.R;

class ChapterNavListener implements CartoonOverScrollListener {
    final ActivityCartoon activity;

    ChapterNavListener(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollPastStart() {
        if (activity.firstChapterReached) {
            APP.showToast(R.string.tip_already_first_chapter);
        }
    }

    @Override
    public void onScrollPastEnd() {
        // Past the end, comments open only at the last chapter; anywhere else the call does
        // nothing.
        if (activity.lastChapterReached) {
            activity.openComments();
        }
    }
}
