/*
 * A dialog click handler that asks for permissions again through PermissionRequester, with false
 * as the second argument, whichever button was pressed.
 */
package com.torbedor.read.ui.activity;

import android.content.DialogInterface;

import permission.PermissionRequester;

class PermissionDenyClickListener implements DialogInterface.OnClickListener {

    final WelcomeActivity activity;

    PermissionDenyClickListener(WelcomeActivity welcomeactivity) {
        super();
        activity = welcomeactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        PermissionRequester.requestPermissions(activity, false);
    }
}
