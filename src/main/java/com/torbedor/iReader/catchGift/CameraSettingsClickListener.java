/*
 * Handles the buttons of a camera-permission dialog: the positive button opens this app's system
 * details page so the user can grant access, and any other button closes the permission activity.
 */
package com.torbedor.iReader.catchGift;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.torbedor.iReader.app.APP;

class CameraSettingsClickListener implements DialogInterface.OnClickListener {
    final ActivityUserCameraPermission activity;

    CameraSettingsClickListener(ActivityUserCameraPermission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) { //设置
            //无权限打开应用详情页
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", APP.getAppContext().getPackageName(), null));
            // The activity returned by APP.getCurrActivity() starts the settings screen, so any
            // result comes back there with request code 102.
            APP.getCurrActivity().startActivityForResult(intent, 102);
            // Records on the permission activity that the user was sent to settings.
            activity.returnedFromSettings = true;
        } else {
            activity.finish();
        }
    }
}
