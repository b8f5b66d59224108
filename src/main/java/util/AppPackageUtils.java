/*
 * Static helpers around the Android PackageManager and activity intents: they read version data
 * from installed packages and APK archives, check whether a package is installed at a given
 * version, and open install, uninstall, launch, browser and market screens. Installed-package
 * lookups go through getInstalledPackageInfo, which records each package it finds in
 * PackageStateCache. isPackageAvailable checks that cache first, so a package recorded there
 * counts as available without a PackageManager call. Most lookups catch failures and return a
 * neutral value (false, null, empty string, 0 or -1) instead of throwing.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.torbedor.iReader.app.APP;
import customtabs.CustomTabsUtil;
import com.torbedor.iReader.fileDownload.apk.PackageStateCache;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import dalvik.system.DexClassLoader;

import java.io.File;

public class AppPackageUtils {

    /**
     * True only when the package is installed and its versionCode is strictly below version. A
     * missing package makes getInstalledPackageInfo return null, and the resulting exception is
     * caught, so the answer is false. Example: installed 5 with version 6 gives true, and
     * installed 6 with version 6 gives false.
     */
    public static final boolean isPackageOutdated(Context context, String pack, int version) {
        if (StringUtils.isEmpty(pack)) {
            return false;
        }
        try {
            return getInstalledPackageInfo(context, pack).versionCode < version;
        } catch (Exception e) {
        }

        return false;
    }

    public static final String getVersionName(Context context, String pack) {
        PackageManager pm = context.getPackageManager();
        String version = "";
        try {
            PackageInfo info = pm.getPackageInfo(pack, 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * Returns 0 for a package that is not installed, unlike getCurrentVersionCode, which returns
     * -1.
     */
    public static final int getVersionCode(Context context, String pack) {
        PackageManager pm = context.getPackageManager();
        int version = 0;
        try {
            PackageInfo info = pm.getPackageInfo(pack, 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    public static final String getPackageName(Context c) {
        return c == null ? "" : c.getPackageName();
    }

    public static final int getCurrentVersionCode(Context context) {
        String pack = AppPackageUtils.getPackageName(context);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pack, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Reads the label of this app's own package through its ApplicationInfo and returns "" if the
     * package cannot be found.
     */
    public static final String getAppLabel(Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            CharSequence label = context.getPackageManager().getApplicationLabel(applicationInfo);
            return (String) label;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static final String getCurrentVersionName(Context context) {
        String pack = AppPackageUtils.getPackageName(context);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pack, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Valid means PackageManager could parse the file at this path as an archive. An empty path is
     * rejected before any parsing.
     */
    public static final boolean isApkValid(Context context, String apkUrl) {
        if (StringUtils.isEmpty(apkUrl)) {
            return false;
        }
        return getArchiveInfo(context, apkUrl) != null;
    }

    /**
     * apkUrl is passed to getPackageArchiveInfo as a file path, and GET_ACTIVITIES also fills the
     * activities array. Returns null for an empty path, an unparsable file or any exception.
     */
    public final static PackageInfo getArchiveInfo(Context context, String apkUrl) {
        if (StringUtils.isEmpty(apkUrl)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getPackageArchiveInfo(apkUrl, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This is the central installed-package lookup. On success it also records the package in
     * PackageStateCache, which isPackageAvailable reads later. It returns null when the package is
     * not installed.
     */
    public static final PackageInfo getInstalledPackageInfo(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                PackageStateCache.addPackage(packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo;
    }

    /**
     * Needs an exact versionCode match. It returns null for a package that is not installed (the
     * null dereference is caught) and for any other version.
     */
    public static final PackageInfo getPackageInfoIfVersion(Context context, String pack, int version) {
        try {
            PackageInfo info = AppPackageUtils.getInstalledPackageInfo(context, pack);
            if (info.versionCode == version) {
                return info;
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Loads className from the dex or APK at dexUrl and writes optimized output to the app's data
     * directory. The parent is the system class loader, not this app's loader. Exceptions
     * propagate to the caller.
     */
    public static final Class<?> loadClassFromDex(Context context, String dexUrl, String className) throws Exception {
        String dexInternalStoragePath = context.getApplicationInfo().dataDir;
        DexClassLoader classLoader = new DexClassLoader(dexUrl, dexInternalStoragePath, null,
                ClassLoader.getSystemClassLoader());
        return classLoader.loadClass(className);
    }


    /**
     * Any exception from looking up the launch intent or starting it is printed and swallowed.
     */
    public final static void launchApp(Context context, String packageName) {
        Intent intent;
        try {
            PackageManager packageManager = context.getPackageManager();
            intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动APP 带参数
     *
     * @param context      IN param
     * @param packageName  包名
     * @param param        参数
     */

    public static void launchAppWithParam(Context context, String packageName, String param) {
        // The caller's string travels under the extra key "LaunchParam". Failures are ignored
        // without logging.
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            intent.putExtra("LaunchParam", param);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static boolean isInstalledWithVersion(Context context, String pack, int version) {
        try {
            return AppPackageUtils.getPackageInfoIfVersion(context, pack, version) != null;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 通过PackageInfo验证packaceName是否可用
     * @param context 上下文环境
     * @param packageName 包名
     * @return boolean
     */
    public static final boolean isPackageAvailable(Context context, String packageName) {

        // A cache hit returns true without querying PackageManager. Otherwise a successful lookup
        // also adds the package to the cache for later calls.
        try {
            if (PackageStateCache.containsPackage(packageName)) {
                return true;
            }
            return getInstalledPackageInfo(context, packageName) != null;
        } catch (Exception e) {
        }
        return false;
    }


    public static final void installApk(Context context, String apkPath) {
        installApkFile(context, apkPath, true);
    }

    public static final void installApkFile(Context context, String apkPath, boolean check) {
        // ScreenFilterService is started before any path check, so it runs even when the path is
        // empty or invalid.
        ScreenFilterService.start(context, false, true);
        if (StringUtils.isEmpty(apkPath)) {
            return;
        }
        // Mode 644 gives the owner read/write access and everyone else read access to the archive
        // before it is handed to another app.
        FILE.chmod("644", apkPath);
        // With check set, the path is lower-cased and passed to FILE.isApk, and rejected paths
        // return without effect.
        if (check && !FILE.isApk(apkPath.toLowerCase())) {
            return;
        }
        File file = new File(apkPath);
        if (file != null && file.exists()) {
            // A missing or unreadable file leaves the method without starting anything.
            if (file.canRead()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // On Android 7.0 and later the file is shared through a URI from Util.getFileUrl,
                // so the receiving installer is granted read permission on it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                try {
                    intent.setDataAndType(Util.getFileUrl(context, file), "application/vnd.android.package-archive");
                } catch (Exception e) {
                    // If building the URI fails, the exception is printed and the intent is still
                    // started.
                    e.printStackTrace();
                }
                context.startActivity(intent);
            }
        }
    }



    /**
     * The package: scheme with ACTION_DELETE opens the system uninstall screen. NEW_TASK allows
     * starting it from a non-Activity context.
     */
    public static final void uninstallPackage(Context context, String packageName) {
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Gives the same result as isPackageOutdated, but checks for null explicitly: a package that
     * is not installed gives false.
     */
    public static final boolean isInstalledVersionBelow(Context context, String packageName, int version) {
        PackageInfo info = AppPackageUtils.getInstalledPackageInfo(context, packageName);
        if (info == null) {
            return false;
        } else {
            return info.versionCode < version;
        }
    }


    public static final void openUrl(Context context, String url) {
        // An Activity context always goes to a custom tab, even for an empty url, because the
        // empty check comes after this branch.
        if(context instanceof Activity){
            CustomTabsUtil.openCustomTab((Activity)context, url);
            return;
        }
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is needed because this path runs with non-Activity contexts.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }


    /**
     * Probes one fixed stock-browser component. Any Throwable, including NameNotFoundException,
     * gives false.
     */
    public static final boolean isBrowserInstalled(Context context) {
        try {
            ComponentName cn = new ComponentName("com.android.browser",
                    "com.android.browser.BrowserActivity");
            ActivityInfo ai = context.getPackageManager().getActivityInfo(cn, 0);
            if (ai != null) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }


    /**
     * Builds a market details URI for this app's own package and pins it to the
     * com.android.vending package, so other handlers are not offered.
     */
    public static void openAppMarket() {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("market://details?id=" + APP.getPackageName());
        it.setData(uri);
        it.setPackage("com.android.vending");
        APP.startActivity(it);
    }

    /**
     * Passes the application context, which is not an Activity, so openUrl uses the plain
     * ACTION_VIEW path. If no activity can handle the link, a toast is shown.
     */
    public static void openPromotionPage(String source) {
        try {
            openUrl(APP.getAppContext(), "https://app.appsflyer.com/cn.wps.moffice_eng?pid=iReader&c=reading");
        } catch (ActivityNotFoundException e) {
            APP.showToast("Can not open system browser");
        }
    }

}
