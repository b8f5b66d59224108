/*
 * Dismisses the brightness tip dialog built by BrightTipWindowListener2 when any of its buttons
 * fires. The view, label, index and extra arguments are not consulted, so every button just closes
 * it.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class BrightTipDialogListener implements Listener_CompoundChange {
    final ButtonDialog dialog;
    final BrightTipWindowListener2 outer;

    BrightTipDialogListener(BrightTipWindowListener2 outer, ButtonDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onCompoundChangeListener(View view, CharSequence btn, int which, Object extra) {
        dialog.dismiss();
    }
}
