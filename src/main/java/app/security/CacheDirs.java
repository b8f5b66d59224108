/*
 * Resolves and creates the app's external cache and download directories, then hands out their
 * paths to callers. init stores both directories in static fields, and every getter returns null
 * until init has run with a non-null Context and the stored directory exists on disk. Storage
 * availability is cached in storageState, which getExternalRootPath consults when the platform
 * gives no app-specific directory and a path must be built by hand. getInfoFile ties these to
 * HashUtils by naming a per-URL file inside the cache directory.
 */
package app.security;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存文件目录
 */
public class CacheDirs {

    private static File cacheDir;

    private static File downloadDir;

    /**
     * Three-state cache of the mount check: -1 means not yet checked, 0 means not mounted, and 1
     * means mounted.
     */
    private static int storageState = -1;

    public static boolean isStorageAvailable() {
        return checkStorageAvailable(true);
    }

    /**
     * With ifUpdate true the cached state is reused, so once it is 0 it stays 0 without querying
     * again. Passing false always queries Environment and overwrites the cache.
     */
    public static boolean checkStorageAvailable(boolean ifUpdate) {
        if (ifUpdate) {
            if (storageState > 0) {
                return true;
            }
            if (storageState == -1) {
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    storageState = 1;
                    return true;
                } else {
                    storageState = 0;
                    return false;
                }
            } else {
                return false;
            }
        } else {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                storageState = 1;
                return true;
            } else {
                storageState = 0;
                return false;
            }
        }
    }

    private static String getExternalRootPath() {
        boolean sdCardExist = isStorageAvailable();
        // When storage is not mounted, root stays empty, so the result is just "/" and fallback
        // paths become "/Android/data/<package>/..." from the filesystem root.
        String root = "";
        if (sdCardExist) {
            root = Environment.getExternalStorageDirectory().toString();
        }
        return root + "/";
    }

    /**
     * Must run before any getter is used. A null context leaves both fields null, so every getter
     * then returns null.
     */
    public static void init(Context context) {

        cacheDir = getCacheDirectory(context);

        downloadDir = getDownloadDirectory(context);
    }

    private static File getCacheDirectory(Context context) {
        if (context == null) {
            return null;
        }
        File appCacheDir = context.getExternalCacheDir();
        // getExternalCacheDir can return null, for example when shared storage is unavailable. The
        // path is then built by hand under the external root.
        if (appCacheDir == null) {
            appCacheDir = new File(getExternalRootPath() + "Android/data/"
                    + context.getPackageName() + "/cache/");
        }
        File folder = new File(appCacheDir, "");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    private static File getDownloadDirectory(Context context) {
        if (context == null) {
            return null;
        }

        File appDownloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (appDownloadDir == null) {
            appDownloadDir = new File(getExternalRootPath() + "Android/data/"
                    + context.getPackageName() + "/files/Download/");
        }

        if (appDownloadDir != null) {
            File folder = new File(appDownloadDir, "");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            return folder;
        }

        return null;

    }

    /**
     * Returns null rather than creating anything when init has not run or the download directory
     * is missing, so callers must handle null.
     */
    public static String getHistoryDbPath() {
        if (downloadDir != null && downloadDir.exists()) {
            File db = new File(downloadDir, "history.db");
            return db.getAbsolutePath();
        }
        return null;
    }

    public static String getDownloadDirPath() {
        if (downloadDir != null && downloadDir.exists()) {
            return downloadDir.getAbsolutePath();
        }
        return null;
    }

    public static String ensureDownloadDirPath() {
        if (downloadDir != null && downloadDir.exists()) {
            File folder = new File(downloadDir, "");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            return folder.getAbsolutePath();
        }
        return null;
    }

    public static File getDownloadDir() {
        if (downloadDir != null && downloadDir.exists()) {
            File folder = new File(downloadDir, "");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            return folder;
        }
        return null;
    }

    public static File getCacheDir() {
        if (cacheDir != null && cacheDir.exists()) {
            File folder = new File(cacheDir, "");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            return folder;
        }
        return null;
    }

    /**
     * The key is the MD5 hex of the URL plus "_info", which is 32 hex characters followed by
     * "_info". A null URL gives just "_info". If getCacheDir returns null, the File is relative
     * and holds only the key name.
     */
    public static File getInfoFile(String url) {
        String key = HashUtils.hashString(url) + "_info";
        return new File(getCacheDir(), key);
    }
}
