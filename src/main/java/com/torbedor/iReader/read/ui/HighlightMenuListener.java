/*
 * Turns a tap in the highlight menu into an action on the reader activity. Indexes 0 and 5 both
 * toggle the highlight, with 5 also logging a delete event. Indexes 1 to 4 each set one fixed
 * color. Indexes 6, 7 and 9 add a note, copy the text and share. Indexes 8 and 11 share the
 * error-correction menu, and 10 offers the dictionary install.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.window.WindowReadHighlight;

/**
 * Maps a highlight menu index to an action; indexes outside 0 to 11 do nothing.
 */
class HighlightMenuListener implements WindowReadHighlight.OnHighlightClickListener {
    final Activity_BookBrowser_TXT activity;

    HighlightMenuListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int i) {
        switch (i) {
            case 0:
                this.activity.toggleHighlight();
                return;
            case 1:
                this.activity.updateHighlightColor(-36352);
                return;
            case 2:
                this.activity.updateHighlightColor(-11093194);
                return;
            case 3:
                this.activity.updateHighlightColor(-12408335);
                return;
            case 4:
                this.activity.updateHighlightColor(-6004769);
                return;
            case 5:
                BEvent.event("ps_delete");
                this.activity.toggleHighlight();
                return;
            case 6:
                BEvent.event("ps_note");
                this.activity.addHighlightNote();
                return;
            case 7:
                BEvent.event("ps_copy");
                this.activity.copyHighlightText();
                return;
            case 8:
            // Index 11 falls through to the same logging and menu as index 8.
            case 11:
                BEvent.event("ps_error_correct");
                this.activity.showErrorMenu();
                return;
            case 9:
                this.activity.shareNote();
                return;
            case 10:
                BEvent.event("dict");
                // The highlight is cleared and the page refreshed before the install dialog is
                // shown.
                this.activity.clearHighlightAndRefresh();
                this.activity.showDictInstallDialog();
                return;
            default:
                return;
        }
    }
}
