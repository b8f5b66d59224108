/*
 * Click handler for the eye-protection dialog's cancel view; it only dismisses the owner's dialog.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

class CloseDialogClick implements View.OnClickListener {
    final WelroDorDialog owner;

    CloseDialogClick(WelroDorDialog welroDorDialog) {
        owner = welroDorDialog;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
