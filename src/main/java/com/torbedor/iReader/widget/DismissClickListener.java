/*
 * Dismisses the dialog on any tap on the root view set by showLayout.
 */
package com.torbedor.iReader.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ActivityDialog dialog;

    DismissClickListener(ActivityDialog activityDialog) {
        dialog = activityDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
