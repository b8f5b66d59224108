/*
 * Turns button presses on the network prompt dialog into NetworkChoiceCallback calls, then
 * dismisses the dialog.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

final class NetworkChoiceDialogListener implements Listener_CompoundChange {
    final CartoonSelectionManager.NetworkChoiceCallback callback;
    final ButtonDialog dialog;

    NetworkChoiceDialogListener(CartoonSelectionManager.NetworkChoiceCallback networkChoiceCallback, ButtonDialog buttonDialog) {
        this.callback = networkChoiceCallback;
        this.dialog = buttonDialog;
    }

    public void onCompoundChangeListener(View view, CharSequence charSequence, int i, Object obj) {
        // Index -1 turns the network alert setting off without calling the callback, 0 confirms
        // and 1 cancels; every index still reaches the dismiss below.
        if (i == -1) {
            CartoonHelper.setNetworkAlertEnabled(false);
        } else if (i == 0) {
            this.callback.onConfirm();
        } else if (i == 1) {
            this.callback.onCancel();
        }
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
