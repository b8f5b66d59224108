/*
 * Close button of the supplementary-sign dialog. It logs a close event and dismisses the dialog
 * cached on the activity, which keeps the dialog so it can be shown again.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class SupplementCloseClickListener implements View.OnClickListener {
    final SignSupplementClickListener supplement;

    SupplementCloseClickListener(SignSupplementClickListener supplement) {
        this.supplement = supplement;
    }

    @Override
    public void onClick(View v) {
        BEvent.gaEvent("signpage", "supply", "close", null);
        supplement.sign.secondDialog.dismiss();
    }
}
