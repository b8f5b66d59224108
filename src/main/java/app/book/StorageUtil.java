/*
 * Finds readable storage volume paths, derives parent and relative paths from them, and sorts
 * timestamps into recency buckets. getTimeBoundaries computes three cut-offs counted back from
 * local midnight, getTimeCategory compares a time against them to give one of the four char codes,
 * and getTimeCategoryName turns that code into a string resource. formatDate renders a time with
 * the shared DATE_FORMAT.
 */
package app.book;

import android.content.Context;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.text.format.Time;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class StorageUtil {
    /**
     * Recency codes returned by getTimeCategory, ordered from newest (TODAY) to oldest (EARLIER).
     */
    public static final char TODAY = 1;
    public static final char WEEK = 2;
    public static final char MONTH = 3;
    public static final char EARLIER = 4;
    public static boolean initialized;
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Returns true only for a non-empty path other than "/" that exists and can be read; every
     * other normally completed case returns false.
     */
    public static boolean isReadablePath(String path) {
        try {
            if (!TextUtils.isEmpty(path) && !path.equals("/")) {
                File temp = new File(path);
                if (!temp.exists())
                    return false;
                if (temp.canRead())
                    return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Falls back to the single SDCARD.getStorageDir entry when the reflective call throws or
     * yields nothing.
     */
    public static String[] getStoragePaths() {
        String[] paths = null;
        try {
            StorageManager storagManager = (StorageManager) APP.getAppContext()
                    .getSystemService(Context.STORAGE_SERVICE);
            // getVolumePaths is a hidden API, so it is called through reflection
            Method getVolumePathsMethod = storagManager.getClass().getMethod("getVolumePaths");
            paths = (String[]) getVolumePathsMethod.invoke(storagManager); // all devices
            if (paths == null || paths.length == 0)
                paths = new String[]{SDCARD.getStorageDir()};
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            paths = new String[]{SDCARD.getStorageDir()};
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            paths = new String[]{SDCARD.getStorageDir()};
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            paths = new String[]{SDCARD.getStorageDir()};
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            paths = new String[]{SDCARD.getStorageDir()};
        } catch (Exception e) {
            e.printStackTrace();
            paths = new String[]{SDCARD.getStorageDir()};
        } finally {
            // The finally block always runs and its return decides the result: readable entries
            // keep their order, and if none is readable the method returns null, not an empty
            // array.
            if (paths == null)
                paths = new String[]{SDCARD.getStorageDir()};
            ArrayList<String> readableList = new ArrayList<String>();
            for (int i = 0; i < paths.length; i++) {
                LOG.I("dalongTest", "paths:" + paths[i]);
                File temp = new File(paths[i]);
                if (temp.canRead()) {
                    readableList.add(paths[i]);
                }
            }
            if (readableList.size() == 0)
                return null;
            paths = new String[readableList.size()];
            for (int i = 0; i < readableList.size(); i++) {
                paths[i] = readableList.get(i);
            }
        }
        return paths;
    }

    /**
     * Maps each path to its parent's absolute path, index for index; null or empty input returns
     * null. An entry with no parent throws, which is caught, leaving that slot and all later ones
     * null.
     */
    public static String[] getParentPaths(final String[] path) {
        String[] paths = null;
        try {
            if (path != null && path.length != 0) {
                paths = new String[path.length];
                for (int i = 0; i < path.length; i++) {
                    paths[i] = new File(path[i]).getParentFile().getAbsolutePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }

    /**
     * Strips the length of basePath's parent from the front of path and adds a trailing slash;
     * only the length is used, not the characters. Example: parent "/storage/emulated" is 17
     * chars, so path "/storage/emulated/0/Books" becomes "/0/Books/". A parent longer than path
     * returns path unchanged.
     */
    public static String getRelativePath(String basePath, String path) {
        if (!TextUtils.isEmpty(basePath) && !TextUtils.isEmpty(path)) {
            String parent = new File(basePath).getParentFile().getAbsolutePath();
            if (parent.length() > path.length())
                return path;
            String relativePath = path.substring(parent.length());
            return !relativePath.endsWith("/") ? relativePath + "/" : relativePath;
        }
        return "";
    }

    /**
     * 获取当天零点的时间，一周前零点的时间，一月前零点的时间
     *
     * @return todayStart, weekStart, monthStart
     */
    public static long[] getTimeBoundaries() {
        // 现在时间
        Time t1 = new Time();
        t1.setToNow();
        // Zeroing the clock fields of the current local time makes todayStart the start of today.
        t1.hour = 0;
        t1.minute = 0;
        t1.second = 0;
        long todayStart = t1.toMillis(false);

        long[] boundaries = new long[3];
        boundaries[0] = todayStart;
        // 7 days is 604,800,000 ms and 30 days is 2,592,000,000 ms. The 30-day value exceeds the
        // int range, and the 1000L factor makes the product long.
        boundaries[1] = todayStart - 7 * 24 * 3600 * 1000L;
        boundaries[2] = todayStart - 30 * 24 * 3600 * 1000L;
        return boundaries;
    }

    /**
     * Checks from newest to oldest, so boundaries must be in getTimeBoundaries' order. Example: a
     * time three days before today's midnight fails boundaries[0] but passes boundaries[1], giving
     * WEEK. An array too short throws, which is caught and yields EARLIER.
     */
    public static char getTimeCategory(long[] boundaries, long time) {
        try {
            if (!initialized) {
                initialized = true;
            }
            if (time >= boundaries[0])
                return TODAY;
            else if (time >= boundaries[1])
                return WEEK;
            else if (time >= boundaries[2])
                return MONTH;
            else
                return EARLIER;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return EARLIER;
    }

    /**
     * A code outside the four constants keeps the between_day string set before the switch.
     */
    public static String getTimeCategoryName(char category) {
        String value = APP.getString(R.string.between_day);
        switch (category) {
            case TODAY:
                value = APP.getString(R.string.between_day);
                break;
            case WEEK:
                value = APP.getString(R.string.between_week);
                break;
            case MONTH:
                value = APP.getString(R.string.between_month);
                break;
            case EARLIER:
                value = APP.getString(R.string.after_month);
                break;
        }
        return value;
    }

    /**
     * DateFormat.format takes the long as a Number of epoch milliseconds; if it throws, an empty
     * string is returned.
     */
    public static String formatDate(long time) {
        try {
            return DATE_FORMAT.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
