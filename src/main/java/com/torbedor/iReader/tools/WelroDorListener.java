package com.torbedor.iReader.tools;

import android.content.Intent;
import android.net.Uri;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

/**
 * The answer to the MIUI dialog about its own eye protection (Util.changeWelroDorMIUI): any button
 * but the refusing one (2) opens the app's details in the system settings, and the dialog is not
 * shown again.
 */
class WelroDorListener implements ListenerDialogEvent {

    @Override
    public void onEvent(int type, Object param1, Object param2, int popupType) {
        if (type == 2) {
            return;
        }
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", APP.getPackageName(), null));
        try {
            APP.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SPHelperTemp.getInstance().setBoolean("is_onpen_protect_eyes", true);
    }
}
