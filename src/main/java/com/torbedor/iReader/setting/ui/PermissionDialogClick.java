/*
 * Handles the buttons of the overlay-permission prompt shown by WelroDorDialog. Either button
 * clears permissionPending, so a later request can prompt again. The positive button opens the
 * system screen for granting draw-over-apps permission to this package with request code 21. Any
 * other button shows a not-granted toast.
 */
package com.torbedor.iReader.setting.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class PermissionDialogClick implements DialogInterface.OnClickListener {
    final WelroDorDialog owner;

    PermissionDialogClick(WelroDorDialog welroDorDialog) {
        owner = welroDorDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            owner.permissionPending = false;
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri
                        .parse("package:" + APP.getCurrActivity().getPackageName()));
                APP.getCurrActivity().startActivityForResult(intent, 21);
            } catch (ActivityNotFoundException e) {
                APP.showToast(R.string.protect_eyes_user_permission_tip);
            }
        } else {
            owner.permissionPending = false;
            APP.showToast(R.string.not_grant_protect_eyes_system_alert);
        }
    }
}
