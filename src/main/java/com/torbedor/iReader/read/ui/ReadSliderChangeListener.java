/*
 * Moves the book to the spot picked on the reading slider after saving chapterPath as the saved
 * position, then logs the raw progress value as a behavior event.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import listener.ChangeSeekListener;

class ReadSliderChangeListener  implements ChangeSeekListener {
    final Activity_BookBrowser_TXT activity;
    final String chapterPath;
    final boolean intMode;

    ReadSliderChangeListener(Activity_BookBrowser_TXT activity, String chapterPath, boolean intMode) {
        this.activity = activity;
        this.chapterPath = chapterPath;
        this.intMode = intMode;
    }

    @Override
    public void onSeekChanged(View view, int progress) {
        this.activity.book.setSavedPosition(this.chapterPath);
        if (this.intMode) {
            this.activity.book.gotoPage(progress);
        } else {
            // Outside integer mode, progress is read in ten-thousandths, so 2500 becomes 0.25 for
            // gotoPercent.
            this.activity.book.gotoPercent(progress / 10000.0f);
        }
        BEvent.event("bkmu1002", progress);
    }
}
