/*
 * Handles taps on the TXT reader's chapter navigation buttons and picks the action from the view's
 * string tag. Reset moves the book back to its saved position, if there is one. Pre and Next first
 * store this listener's chapterPath as the saved position and log a behavior event. They then move
 * one chapter, or show a toast when there is no chapter in that direction.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class ChapterNavClickListener2  implements android.view.View.OnClickListener {
    final Activity_BookBrowser_TXT activity;
    final String chapterPath;

    ChapterNavClickListener2(Activity_BookBrowser_TXT activity, String chapterPath) {
        this.activity = activity;
        this.chapterPath = chapterPath;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String tag = (String) view.getTag();
        // Tags are matched ignoring case, and a tag that matches none of the three does nothing.
        if (tag.equalsIgnoreCase("Reset")) {
            String chapterPath2 = this.activity.book.getSavedPosition();
            if (chapterPath2 != null) {
                this.activity.book.gotoPosition(chapterPath2);
            }
        } else if (tag.equalsIgnoreCase("Pre")) {
            BEvent.event("bkmu1001", String.valueOf(0));
            this.activity.book.setSavedPosition(this.chapterPath);
            if (!this.activity.book.hasPrevChapter()) {
                APP.showToast(R.string.read_pre_Chap_frist);
            } else {
                this.activity.book.prevChapter();
            }
        } else if (tag.equalsIgnoreCase("Next")) {
            this.activity.book.setSavedPosition(this.chapterPath);
            BEvent.event("bkmu1001", String.valueOf(1));
            if (!this.activity.book.hasNextChapter()) {
                APP.showToast(R.string.read_next_Chap_last);
            } else {
                this.activity.book.nextChapter();
            }
        }
    }
}
