/*
 * Applies the value of the tapped slider step to the highlighted text, then closes the context
 * menu. The text is the current highlight's summary when a highlight is held, else the content the
 * layout core returns for the current selection.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;

class AliquotSlideClickListener implements ListenerSlideText {
    final ZYContextMenu contextMenu;
    final Activity_BookBrowser_TXT activity;

    AliquotSlideClickListener(Activity_BookBrowser_TXT activity, ZYContextMenu zYContextMenu) {
        this.activity = activity;
        this.contextMenu = zYContextMenu;
    }

    @Override
    public void onSlideClick(View v) {
        // The clicked view's tag must hold an Aliquot, or the cast throws.
        Aliquot aliquot = (Aliquot) v.getTag();
        if (this.activity.currentHighlight != null) {
            Activity_BookBrowser_TXT.applyAliquot(this.activity, aliquot.mAliquotValue, this.activity.currentHighlight.summary);
        } else {
            Activity_BookBrowser_TXT.applyAliquot(this.activity, aliquot.mAliquotValue, this.activity.layoutCore.getHighlightContent(-1, 0));
        }
        this.contextMenu.dismiss();
    }
}
