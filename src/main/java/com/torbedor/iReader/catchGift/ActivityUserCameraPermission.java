/*
 * Gets camera permission in a short-lived activity, then opens a camera or photo-capture intent
 * from the app's current activity. onCreate either requests the permission or launches the camera
 * at once. onRequestPermissionsResult launches the camera on grant. If the system will no longer
 * ask, it offers the app settings screen; otherwise it shows a toast and closes. The book flag
 * records that settings was opened, so the next onActivityResult or onResume closes this activity.
 */
package com.torbedor.iReader.catchGift;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import permission.PermissionDialogs;
import permission.PermissionUtils;

import xe.AvatarPicker;

public class ActivityUserCameraPermission extends Activity {
    public static final String CAMERA_PERMISSION = "android.permission.CAMERA";
    public static final int REQUEST_CODE_PERMISSION = 101;
    public static final int REQUEST_CODE_SETTINGS = 102;
    /**
     * Optional "photoPath" extra: null or empty selects cameraIntent, anything else selects
     * captureIntent with this path.
     */
    public String path;
    public boolean book = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("photoPath");
        // With the permission already held, no prompt is shown and the camera starts straight from
        // onCreate.
        if (!PermissionUtils.hasPermissions(this, new String[]{CAMERA_PERMISSION})) {
            ActivityCompat.requestPermissions(this, new String[]{CAMERA_PERMISSION}, REQUEST_CODE_PERMISSION);
        } else launchCamera();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        book = false;
        // Coming back from settings closes this activity without checking the permission again, so
        // the user must start the flow again.
        if (requestCode == REQUEST_CODE_SETTINGS) finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (PermissionUtils.allGranted(grantResults)) launchCamera();
            else if (!PermissionUtils.shouldShowRationale(this, new String[]{CAMERA_PERMISSION})) {
                PermissionDialogs.showDialog(this, APP.getString(R.string.catch_gift_camera_permission_denied_never), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", APP.getAppContext().getPackageName(), null));
                            // The settings request goes through APP, not this activity, so setting
                            // book lets the next onResume close this activity when the user
                            // returns.
                            APP.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
                            book = true;
                        } else finish();
                    }
                });
            } else {
                APP.showToast(R.string.catch_gift_camera_permission_denied);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (book) finish();
    }

    private void launchCamera() {
        // The camera intent is started on APP.getCurrActivity(), so results for request code 186
        // go to that activity, not this one.
        finish();
        if (APP.getCurrActivity() != null) {
            Intent intent = TextUtils.isEmpty(path) ? AvatarPicker.cameraIntent(APP.getCurrActivity()) : AvatarPicker.captureIntent(APP.getCurrActivity(), path);
            try {
                startActivityForResultSafely(APP.getCurrActivity(), intent, 186);
            } catch (Exception e) {
                // Any failure to start the intent is only printed, and this activity has already
                // been closed.
                e.printStackTrace();
            }
        }
    }

    // Logs the call and skips it when there is no intent to start.
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
        // The 0, 0 arguments request no transition animation when this activity closes.
        Util.overridePendingTransition(this, 0, 0);
    }
}
