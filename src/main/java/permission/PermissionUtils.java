/*
 * Checks and requests runtime permissions, here external storage write access.
 * requestStoragePermission skips the request on Android 11 and later, and requestStorageIfNeeded
 * also skips it for new users or after data migration. Both then call requestPermissions, which
 * either asks the system directly or first shows the rationale dialog from PermissionDialogs.
 * onRequestPermissionsResult reacts only to this class's request code and, on denial, offers
 * either the settings page or another request. The two requestPermissions overloads give true
 * opposite meanings.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/** 权限申请辅助工具类 */
public final class PermissionUtils {
    /**
     * Only WRITE_EXTERNAL_STORAGE is requested; onRequestPermissionsResult checks the rationale
     * against this array whatever was actually asked.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Matched in onRequestPermissionsResult; results with any other code are ignored there.
     */
    private static final int REQUEST_CODE = 4101;
    
    /** 权限是否都已赋予
     * @param grantResults PackageManager.PERMISSION_GRANTED 或 PackageManager.PERMISSION_DENIED
     */
    public static boolean allGranted(@NonNull int... grantResults) {
        // An empty array has nothing denied, so it yields true.
        for (int grantResult: grantResults)
            if (grantResult != PackageManager.PERMISSION_GRANTED) return false;

        return true;
    }

    /**
     * Returns true when a rationale dialog or system request is now pending, and false when
     * nothing needs to wait; a null activity yields true.
     */
    public static boolean requestStoragePermission(Activity activity) {
        if (activity == null) {
            return true;
        }

        if (Util.isAndroidVersionAtLeastR()) {
            // android 11 及以上版本，不需要申请该权限
            return false;
        }

        // Unlike requestStorageIfNeeded, being a new user or having migrated data does not skip
        // the request here.
        return requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
    }

    /** 是否已授该权限
     * @param context Context
     * @param permissions 权限列表
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first permission not granted; an empty list counts as all granted.
        for (String permission : permissions) {
            // 遍历所有权限状态
            if (PermissionChecker.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /** 判断是是否需要显示权限使用说明
     * @param activity Activity
     * @param permissions 权限
     * @return boolean 是否需要显示
     */
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        // True as soon as any permission needs a rationale, which the system reports after an
        // earlier denial where "don't ask again" was not chosen.
        boolean display = false;
        // 遍历所有权限判断是否需要提示
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                display = true;
                break;
            }
        }

        return display;
    }

    /** 请求权限 */
    public static boolean requestPermissions(@NonNull Fragment fragment, @NonNull String[] permission, int requestCode) {
        // Fragment variant: true means the permission is already granted; false means a request
        // was started, a dialog was shown, or the fragment has no activity.
        if (fragment == null) return false;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return false;

        if (hasPermissions(activity, permission)) {
            return true;
        }

        if (shouldShowRationale(activity)) {
            PermissionDialogs.showRequestDialog(activity, R.string.sdcard_permission_tip, null);
        } else {
            // The result goes to the fragment's own onRequestPermissionsResult, not the
            // activity's.
            fragment.requestPermissions(permission, requestCode);
        }
        return false;
    }

    /** 请求存储权限
     * @param activity 请求权限的页面
     * @return 返回true是需要等待权限申请结果，false表示不需要
     */
    public static boolean requestStorageIfNeeded(Activity activity) {
        if (activity == null) {
            return true;
        }

        // Android 11 及以上版本、新用户或已迁移数据时，不需要申请外部存储权限
        if (Util.isAndroidVersionAtLeastR() || Util.isNewUser() 
                || SPHelper.getInstance().getBoolean("has_migrated_data", false)) {
            return false;
        }

        return requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
    }

    /** 请求权限 */
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Activity variant: false means every permission is already granted, and true means a
        // rationale dialog or system request is now pending.
        if (activity == null) {
            return true;
        }

        if (hasPermissions(activity, permissions)) {
            return false;
        }

        // After a plain earlier denial, the rationale is shown first: Allow asks the system again,
        // and Deny leads to the settings dialog.
        if (shouldShowRationale(activity, permissions)) {
            PermissionDialogs.showRequestDialog(activity, R.string.sdcard_permission_tip, new RequestCallback() {
                @Override
                public void allow() {
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                }

                @Override
                public void cancel() {
                    PermissionDialogs.showSettingsDialog(activity);
                }
            });
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
        return true;
    }

    /** 处理权限申请结果
     * @param requestCode 请求码
     * @param grantResults 授权结果
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Ignores results for other codes, including WelcomePermissionHelper.REQUEST_CODE (0).
        if (requestCode != REQUEST_CODE) return;
        // An empty grantResults passes allGranted, so nothing is shown.
        if (!allGranted(grantResults)) {
            // No rationale after a denial means the user chose "don't ask again", so only the
            // settings page can grant the permission. Otherwise a one-button dialog offers to
            // request again.
            if (!shouldShowRationale(activity, PERMISSIONS)) {
                // 拒绝并且选了“不再提示”
                PermissionDialogs.showSettingsDialog(activity);
            } else {
                // 再次被拒
                PermissionDialogs.showDialog(activity, APP.getString(R.string.sdcard_permission_denied),
                        APP.getString(R.string.sdcard_permission_update),
                        (dialog, which) -> {
                            // Repeats the request with the same code, so its result comes back
                            // here and the cycle can continue.
                            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
                        });
            }
        }
    }
}
