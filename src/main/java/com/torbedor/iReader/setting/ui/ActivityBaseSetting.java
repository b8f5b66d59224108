/*
 * Checks whether the app may change system settings and, if not, asks the user through a dialog.
 * The positive button opens the system screen for granting that permission for this package.
 */
package com.torbedor.iReader.setting.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.read.R;

import dialog.DialogHelper;

public class ActivityBaseSetting extends ActivityBase {

    /**
     * Only cleared in this file, when any button other than the positive one is pressed in the
     * permission dialog.
     */
    public boolean writeSettingsRequested = false;

    /**
     * Returns true below Android 6.0 or when permission is already granted; otherwise shows the
     * dialog and returns false at once, so callers must not treat false as a refusal.
     */
    public boolean checkWriteSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
            return true;
        }
        DialogHelper.showDialog(this, R.string.setting_write_tip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index) {
                if (index == DialogInterface.BUTTON_POSITIVE) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                        // Request code 20 identifies this screen's result when the user returns.
                        startActivityForResult(intent, 20);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    writeSettingsRequested = false;
                }
            }
        }, null);
        return false;
    }

}
