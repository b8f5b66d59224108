/*
 * Handles the Reset, Pre and Next buttons of the reading menu's chapter bar, told apart by each
 * view's String tag, compared case-insensitively. Pre and Next log an analytics event, call
 * setRemindVisible(0) on the menu bar, record the tracking source and save the position captured
 * at construction. They then move one chapter if one exists, or toast at the first or last
 * chapter. Reset returns to the saved position. Any other tag does nothing.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.read.R;

import java.util.HashMap;
import app.reader.session.EventTracker;

class ChapterNavClickListener implements View.OnClickListener {
    final Activity_BookBrowser_TXT activity;
    final ReadMenu_Bar menuBar;
    final String source;
    // Where the menu opened: Prev and Next keep it, so the jump reminder's Reset goes back there.
    final String position;

    ChapterNavClickListener(Activity_BookBrowser_TXT ctx, ReadMenu_Bar bar, String src) {
        this.activity = ctx;
        this.menuBar = bar;
        this.source = src;
        // Captured once, so repeated Pre or Next taps keep saving the same starting position
        // rather than the latest chapter.
        this.position = ctx.book.getPosition();
    }

    @Override
    public void onClick(View v) {
        // Each view must carry a non-null String tag, because the cast and equalsIgnoreCase rely
        // on it.
        String tag = (String) v.getTag();
        if (tag.equalsIgnoreCase("Reset")) {
            String lastChapter = this.activity.book.getSavedPosition();
            // With no saved position, Reset does nothing.
            if (lastChapter != null) {
                this.activity.book.gotoPosition(lastChapter);
            }
        } else if (tag.equalsIgnoreCase("Pre")) {
            HashMap<String, String> params = new HashMap<>();
            // In the shared bkmu1001 event, tg is 0 for Pre and 1 for Next, and cid is the book
            // id.
            params.put("tg", String.valueOf(0));
            params.put("cid", String.valueOf(this.activity.book.getBookItem().mBookID));
            BEvent.event("bkmu1001", params);
            this.menuBar.setRemindVisible(0);
            EventTracker.setSource(this.source);
            // Saved before moving, even when no chapter exists in that direction.
            this.activity.book.setSavedPosition(this.position);
            if (!this.activity.book.hasPrevChapter()) {
                APP.showToast(R.string.read_pre_Chap_frist);
            } else {
                this.activity.book.prevChapter();
            }
        } else if (tag.equalsIgnoreCase("Next")) {
            HashMap<String, String> params2 = new HashMap<>();
            params2.put("tg", String.valueOf(1));
            params2.put("cid", String.valueOf(this.activity.book.getBookItem().mBookID));
            BEvent.event("bkmu1001", params2);
            this.menuBar.setRemindVisible(0);
            EventTracker.setSource(this.source);
            this.activity.book.setSavedPosition(this.position);
            if (!this.activity.book.hasNextChapter()) {
                APP.showToast(R.string.read_next_Chap_last);
            } else {
                this.activity.book.nextChapter();
            }
        }
    }
}
