/*
 * Handles the button chosen in the synced-progress dialog built by ReadProgressPromptRunnable, and
 * ignores a null value. A true value first jumps to the position in ratingHelper. Any non-null
 * value then clears the highlight, closes window 900000003 and the dialog, drops ratingHelper and
 * closes pending opener tasks, so the prompt is not offered again for that record.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import app.fee2.BookOpener;

class ProgressPromptCompoundListener implements Listener_CompoundChange {
    final ButtonDialog dialog;
    final ReadProgressPromptRunnable promptRunnable;

    ProgressPromptCompoundListener(ReadProgressPromptRunnable readProgressPromptRunnable, ButtonDialog buttonDialog) {
        this.promptRunnable = readProgressPromptRunnable;
        this.dialog = buttonDialog;
    }

    @Override
    public void onCompoundChangeListener(View view, CharSequence charSequence, int index, Object value) {
        if (value != null) {
            // A non-null value must be a Boolean, or the cast throws. False skips the jump and
            // keeps the current position.
            if (((Boolean) value).booleanValue() && this.promptRunnable.activity.layoutCore != null && this.promptRunnable.activity.ratingHelper != null) {
                this.promptRunnable.activity.layoutCore.onGotoPosition(this.promptRunnable.activity.ratingHelper.readPosition);
            }
            this.promptRunnable.activity.clearHighlightAndRefresh();
            if (this.promptRunnable.activity.mControl != null) {
                this.promptRunnable.activity.mControl.dissmiss(900000003);
            }
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
            this.promptRunnable.activity.ratingHelper = null;
            BookOpener.closePendingTasks();
        }
    }
}
