/*
 * Saves the remark typed for a highlight, then clears the highlight, redraws the page and closes
 * window 900000002. Empty text is still saved, but no usage event is logged for it.
 */
package com.torbedor.iReader.read.ui;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.IShareEdit;

class NoteEditListener implements IShareEdit {
    final Activity_BookBrowser_TXT activity;

    NoteEditListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onEdit(String txt, String extra) {
        if (!TextUtils.isEmpty(txt)) {
            BEvent.event("ps_note01");
        }
        if (this.activity.currentHighlight != null) {
            this.activity.book.updateHighlightRemark(this.activity.currentHighlight, txt);
        } else {
            // With no highlight held, the highlight is loaded from the database by lastHighlightId
            // and kept as currentHighlight, then the remark is written to it.
            this.activity.currentHighlight = DBAdapter.getInstance().queryHighLightByKeyID(this.activity.lastHighlightId);
            this.activity.book.updateHighlightRemark(this.activity.currentHighlight, txt);
        }
        this.activity.clearHighlightAndRefresh();
        this.activity.layoutCore.onRefreshPage(true);
        this.activity.mControl.dissmiss(900000002);
    }
}
