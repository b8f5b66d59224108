/*
 * Closes the one-time brightness tip dialog built by BrightTipWindowListener whenever any of its
 * buttons is pressed. It does not read the pressed value or the owner listener, so dismissing is
 * its only effect.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class BrightTipDismissListener implements Listener_CompoundChange {
    final BrightTipWindowListener owner;
    final ButtonDialog dialog;

    BrightTipDismissListener(BrightTipWindowListener brightTipWindowListener, ButtonDialog buttonDialog) {
        this.owner = brightTipWindowListener;
        this.dialog = buttonDialog;
    }

    @Override
    public void onCompoundChangeListener(View view, CharSequence charSequence, int i, Object o) {
        this.dialog.dismiss();
    }
}
