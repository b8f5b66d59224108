/*
 * Moves the book when the progress slider changes, setting the tracking source first and logging
 * two analytics events afterwards. The byIndex flag, fixed at construction, chooses between a page
 * index and a fraction.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import listener.ChangeSeekListener;
import app.reader.session.EventTracker;

class ProgressChangeListener implements ChangeSeekListener {
    final Activity_BookBrowser_TXT activity;
    final boolean byIndex;
    final String source;

    ProgressChangeListener(Activity_BookBrowser_TXT activity_BookBrowser_TXT,
            String source2, boolean byIndex2) {
        this.activity = activity_BookBrowser_TXT;
        this.source = source2;
        this.byIndex = byIndex2;
    }

    @Override
    public void onSeekChanged(View floatView, int current) {
        EventTracker.setSource(this.source);
        if (this.byIndex) {
            // In page mode, current is passed unchanged as the page index.
            this.activity.book.gotoPage(current);
        } else {
            // current is scaled by 10000; for example, 2500 becomes 0.25.
            this.activity.book.gotoPercent(current / 10000.0f);
        }
        BEvent.event("bkmu1002");
        BEvent.gaEvent("Activity_BookBrowser_TXT", "read_progress", null, null);
    }
}
