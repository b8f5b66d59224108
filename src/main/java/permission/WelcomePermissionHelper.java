/*
 * Drives the welcome screen's storage permission flow, which ends in WelcomeActivity.startInit()
 * once the permission is granted or not needed. checkPermissions(activity) skips the check when
 * APP.needsPermissionCheck() is false, on Android 11 and later, for new users, or after data
 * migration. Otherwise it hands off to checkPermissions(activity, showTip). That method either
 * starts init, shows a rationale tip or a plain permission dialog on the activity, or requests the
 * permission. onRequestPermissionsResult then maps the result to init, a never-ask notice or a
 * denied notice.
 */
package permission;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.lang.ref.WeakReference;

/** 启动页权限处理辅助类 */
public class WelcomePermissionHelper {
    /** RequestCode */
    public static final int REQUEST_CODE = 0;
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 空类 */
    public static class Marker {
        Marker() {}
    }

    /** 检查权限
     * @param activity Activity
     */
    public static void checkPermissions(final WelcomeActivity activity) {
        if (!APP.needsPermissionCheck()) {
            activity.startInit();
            return;
        }

        // 系统版本为 Android 11 及以上、新用户或已迁移数据时直接继续
        if (Util.isAndroidVersionAtLeastR() || Util.isNewUser() ||
                SPHelper.getInstance().getBoolean("has_migrated_data", false)) {
            activity.startInit();
            return;
        }

        // 检查权限
        checkPermissions(activity, true);
    }

    /** 检查权限
     * @param activity Activity
     * @param showTip 是否显示提示
     */
    public static void checkPermissions(final WelcomeActivity activity, final boolean showTip) {
        // 权限已经授权
        if (PermissionUtils.hasPermissions(activity, PERMISSIONS)) {
            activity.startInit();
            return;
        }

        // With showTip, the user is told first: the rationale tip gets a PermissionRequest
        // callback, while the plain dialog is handled by the activity itself.
        if (showTip) {
            // 是否需要显示提示
            if (PermissionUtils.shouldShowRationale(activity, PERMISSIONS))
                activity.showSdcardPermissionTip(new PermissionRequest(activity, null));
            else activity.showSdcardPermissionDialog();
        } else {
            // 权限申请
            requestPermissions();
        }
    }

    /** 权限申请 */
    public static void requestPermissions() {
        // Requests only when the current activity is a WelcomeActivity; otherwise the call does
        // nothing.
        if (APP.getCurrActivity() instanceof WelcomeActivity) {
            ActivityCompat.requestPermissions(APP.getCurrActivity(),
                    PERMISSIONS, REQUEST_CODE);
        }
    }

    /** 权限申请结果处理
     * @param activity Activity
     * @param requestCode 请求码
     * @param grantResults 权限申请结果
     */
    public static void onRequestPermissionsResult(final WelcomeActivity activity, int requestCode,
            int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        if (PermissionUtils.allGranted(grantResults)) {
            activity.startInit(); // 已授予
        } else if (!PermissionUtils.shouldShowRationale(activity, PERMISSIONS)) {
            activity.showPermissionNeverAsk(); // 拒绝并且选了“不再提示”
        } else {
            activity.showSdcardDenied(); // 再次被拒
        }
    }

    /** 权限说明弹窗的回调，弱引用持有启动页 */
    public static final class PermissionRequest implements RequestCallback {
        /**
         * Held weakly so a pending dialog does not keep a closed welcome screen alive; once the
         * activity is collected, allow and cancel do nothing.
         */
        public final WeakReference<WelcomeActivity> activityRef;

        /**
         * The Marker argument is ignored; this just delegates to the one-argument constructor.
         */
        public PermissionRequest(WelcomeActivity activity, Marker marker) {
            this(activity);
        }

        public PermissionRequest(WelcomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void allow() {
            WelcomeActivity activity = activityRef.get();
            if (activity == null) return;

            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
        }

        @Override
        public void cancel() {
            WelcomeActivity activity = activityRef.get();
            if (activity == null) return;

            activity.showSdcardDenied();
        }
    }
}
