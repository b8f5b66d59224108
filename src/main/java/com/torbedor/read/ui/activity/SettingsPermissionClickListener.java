/*
 * Handles the permission dialog. The positive button (which == -1,
 * DialogInterface.BUTTON_POSITIVE) opens this app's system details settings from the current
 * activity with request code 4101, and any other button finishes the welcome activity.
 */
package com.torbedor.read.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torbedor.iReader.app.APP;

class SettingsPermissionClickListener implements DialogInterface.OnClickListener {

    final WelcomeActivity activity;

    SettingsPermissionClickListener(WelcomeActivity welcomeactivity) {
        super();
        activity = welcomeactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        if (i == -1) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", APP.getAppContext().getPackageName(), null));
            APP.getCurrActivity().startActivityForResult(intent, 4101);
        } else {
            activity.finish();
        }
    }
}
