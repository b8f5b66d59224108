/*
 * Finds where the app keeps files on external storage, and reports whether that storage is mounted
 * and how much room is left. Mount state and the chosen directory are cached in static fields, so
 * repeated calls reuse earlier checks. resolveStorageDir feeds getStorageDir, which both
 * free-space methods query through StatFs.
 */
package com.torbedor.iReader.tools;

import android.os.Environment;
import android.os.StatFs;

import app.host.HostBridgeFacade;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;

import util.StringUtil;

import java.io.File;

public class SDCARD {

    public static final int MIN_FREE_SPACE_MB = 10;
    /**
     * -1 until first checked, then 1 when mounted and 0 when not.
     */
    public static int storageState = -1;
    public static String storageDir;

    /**
     * With useCache, a stored 0 stays false until a call with useCache false checks again; without
     * it the state is always re-read and stored.
     */
    public static boolean checkMounted(boolean useCache) {
        if (useCache) {
            if (storageState > 0) return true;
            if (storageState == -1) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    storageState = 1;
                    return true;
                }
                storageState = 0;
            }
            return false;
        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                storageState = 1;
                return true;
            }
            storageState = 0;
            return false;
        }
    }

    public static boolean hasEnoughSpace() {
        // True only with strictly more than 10 MB free.
        return getAvailableMb() > MIN_FREE_SPACE_MB;
    }

    /** The no-argument form asks only for the minimum free space, as hasEnoughSpace does. */
    public static boolean hasFreeSpace() {
        return hasEnoughSpace();
    }

    public static boolean hasFreeSpace(double freeSpace) {
        // Adds a 100 MB margin: asking for 50 needs at least 150 MB free.
        return getAvailableMb() >= freeSpace + 100;
    }

    public static String getStorageDir() {
        return resolveStorageDir() + File.separator;
    }

    public static long getAvailableBytes() {
        String s = getStorageDir();
        if (s.equals("")) return 0L;
        try {
            StatFs statFs = new StatFs(getStorageDir());
            // Both values are held as long before multiplying, so large volumes do not overflow
            // int.
            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getAvailableBlocks();
            return blockCount * blockSize;
        } catch (Exception e) {
            return 11L;
        }
    }

    public static int getAvailableMb() {
        String s = getStorageDir();
        if (s.equals("")) return 0;
        try {
            StatFs statFs = new StatFs(getStorageDir());
            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getAvailableBlocks();
            // Whole megabytes, rounded down: 15,728,640 bytes give 15.
            long result = blockCount * blockSize / 1024 / 1024;
            return (int) result;
        } catch (Exception e) {
            // 11 is one above MIN_FREE_SPACE_MB, so when StatFs fails hasEnoughSpace still reports
            // true.
            return 11;
        }
    }

    public static boolean isMountedCached() {
        return checkMounted(true);
    }

    public static boolean isAvailable() {
        return isMountedCached();
    }

    public static boolean hasSdcard() {
        return isMountedCached();
    }

    public static boolean hasMinFreeSpace() {
        return hasEnoughSpace();
    }

    public static String resolveStorageDir() {
        // Once storageDir passes StringUtil.isNotNullString it is returned without any further
        // checks.
        if (StringUtil.isNotNullString(storageDir)) return storageDir;

        if (SDCARD.isMountedCached()) {
            try {
                // On Android R and later, for new or migrated users, or when neither install check
                // holds, the app-specific external files directory is used; only the remaining
                // case uses the root of external storage.
                if (Util.isAndroidVersionAtLeastR()) {
                    File file = HostBridgeFacade.getAppContext().getExternalFilesDir(null);
                    if (file != null) {
                        storageDir = file.getAbsolutePath();
                    }
                } else if (Util.isNewUser() || SPHelper.getInstance().getBoolean("has_migrated_data", false) || (!APP.isLegacyInstall() && !APP.isNativeInstall())) {
                    File file = HostBridgeFacade.getAppContext().getExternalFilesDir(null);
                    if (file != null) {
                        storageDir = file.getAbsolutePath();
                    }
                } else {
                    storageDir = Environment.getExternalStorageDirectory().toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unmounted storage or a failed lookup leaves an empty string, so callers get a String
        // rather than null.
        if (storageDir == null) {
            storageDir = "";
        }
        LOG.logInfo("mSDCardDir: " + storageDir);
        return storageDir;

    }

}
