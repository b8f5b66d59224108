/*
 * Provides static helpers for the local book screens: directory and storage volume checks, parent
 * and relative path strings, and day, week, month or older bucketing of timestamps with a label
 * for each bucket and a date formatter. getTimeBoundaries computes the cut-offs that
 * getTimeRangeType compares a timestamp against, and getTimeRangeLabel turns the resulting bucket
 * into display text.
 */
package com.torbedor.iReader.local.filelocal;

import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.text.format.Time;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LocalFileUtil
{

    /**
     * A single yyyy-MM-dd formatter, created once in the static block and shared by every
     * formatDate call.
     */
    private static SimpleDateFormat dateFormat;

    public static boolean           timeRangeChecked;
    /**
     * These are the bucket codes returned by getTimeRangeType, ordered from newest (DAY) to oldest
     * (OLDER), and getTimeRangeLabel maps each one to a string.
     */
    public static final char        TIME_RANGE_DAY = 1;
    public static final char        TIME_RANGE_WEEK = 2;
    public static final char        TIME_RANGE_MONTH = 3;
    public static final char        TIME_RANGE_OLDER = 4;

    static
    {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * 判定指定目录是否可操作
     */
    public static boolean isReadableDir(String dir)
    {
        try
        {
            // Empty input and the root directory "/" are rejected before the file system is
            // touched; any other path must both exist and be readable.
            if (TextUtils.isEmpty(dir) || dir.equals("/"))
                return false;

            File file = new File(dir);
            return file.exists() && file.canRead();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    public static String[] getParentDirs(String[] paramArrayOfString)
    {
        // Null or empty input yields null, not an empty array. The result is index-aligned with
        // the input; if one entry has no parent, the exception is caught and that entry and every
        // later one stay null, so a failure at index 1 of 3 returns [parent0, null, null].
        if ((paramArrayOfString == null) || (paramArrayOfString.length == 0))
            return null;
        String[] arrayOfString = null;
        try
        {
            arrayOfString = new String[paramArrayOfString.length];
            for (int i = 0; i < paramArrayOfString.length; i++)
                arrayOfString[i] = new File(paramArrayOfString[i]).getParentFile().getAbsolutePath();

        } catch (Exception localException)
        {
            localException.printStackTrace();
        }
        return arrayOfString;
    }

    /**
     * 相对路径
     */
    public static String getRelativePath(String filePath, String rootPath)
    {
        //parent path of filePath
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(rootPath))
            return "";
        // The empty-input check above returns "" before this point. The first branch always ends
        // the result with "/", while the second branch returns rootPath unchanged.
        String parentPath = new File(filePath).getParentFile().getAbsolutePath();
        String relativePath = "";
        if (parentPath.length() <= rootPath.length())
        {
            relativePath = rootPath.substring(parentPath.length());
            if (!relativePath.endsWith("/"))
                relativePath += "/";
        } else
        {
            //error filePath!
            relativePath = rootPath;
        }
        return relativePath;
    }

    public static String[] getReadableStoragePaths()
    {
        String[] paths = null;
        try
        {
            // 通过反射获取所有存储卷路径
            StorageManager sm = (StorageManager) APP.getAppContext().getSystemService("storage");
            // getVolumePaths is looked up by name and invoked reflectively. Any exception, and
            // likewise a null or empty result, falls back to the single SDCARD storage directory.
            paths = (String[]) sm.getClass().getMethod("getVolumePaths").invoke(sm);
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
            paths = new String[] { SDCARD.getStorageDir() };

        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
            paths = new String[] { SDCARD.getStorageDir() };
        } catch (InvocationTargetException e)
        {
            e.printStackTrace();
            paths = new String[] { SDCARD.getStorageDir() };
        } catch (NoSuchMethodException e)
        {
            e.printStackTrace();
            paths = new String[] { SDCARD.getStorageDir() };
        } catch (Exception e)
        {
            e.printStackTrace();
            paths = new String[] { SDCARD.getStorageDir() };
        }
        if (paths == null || paths.length == 0)
        {
            paths = new String[] { SDCARD.getStorageDir() };
        }
        ArrayList<String> readablePathList = new ArrayList<String>();
        for (int i = 0; i < paths.length; i++)
        {
            LOG.I("dalongTest", "paths:" + paths[i]);
            File file = new File(paths[i]);
            // Only paths the app can read are kept, and when none are readable the method returns
            // null rather than an empty array.
            if (file.canRead())
            {
                readablePathList.add(paths[i]);
            }
        }
        if (readablePathList.size() == 0)
            return null;
        String[] readablePaths = new String[readablePathList.size()];
        for (int i = 0; i < readablePathList.size(); i++)
        {
            readablePaths[i] = readablePathList.get(i);
        }
        return readablePaths;
    }

    /**
     * @return <br/>
     * [0] 当天零时 <br/>
     * [1] 1week ago <br/>
     * [2] 1month ago
     */
    public static long[] getTimeBoundaries()
    {
        // A day is 24*60*60*1000 = 86,400,000 ms, so the week cut-off is 604,800,000 ms and the
        // month cut-off 2,592,000,000 ms (30 days) before today's local midnight.
        long offset = 24 * 60 * 60 * 1000;// 1day
        long[] timeBoundaries = new long[3];
        Time time = new Time();
        time.setToNow();
        time.hour = 0;
        time.minute = 0;
        time.second = 0;
        long todayZero = time.toMillis(false);
        timeBoundaries[0] = todayZero; // 当天零时
        timeBoundaries[1] = todayZero - offset * 7;//1 week ago
        timeBoundaries[2] = todayZero - offset * 30;//1 month ago
        return timeBoundaries;
    }

    public static char getTimeRangeType(long[] timeBoundaries, long timeStamp)
    {
        char type = TIME_RANGE_OLDER;
        try
        {

            if (!timeRangeChecked)
            {
                timeRangeChecked = true;
            }
            // Boundaries are checked from newest to oldest, so each timestamp lands in the first
            // range it reaches. A timestamp three days before today's midnight fails [0], passes
            // [1] and gets TIME_RANGE_WEEK. A null or short array throws inside the try and leaves
            // the result at TIME_RANGE_OLDER.
            if (timeStamp >= timeBoundaries[0])
                type = TIME_RANGE_DAY;
            else if (timeStamp >= timeBoundaries[1])
                type = TIME_RANGE_WEEK;
            else if (timeStamp >= timeBoundaries[2])
                type = TIME_RANGE_MONTH;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return type;
    }

    public static String getTimeRangeLabel(char type)
    {
        // The label starts as the day label, so an unrecognised type code also gets it.
        String str = APP.getString(R.string.between_day);
        switch (type)
        {
            case TIME_RANGE_DAY:
                str = APP.getString(R.string.between_day);
                break;
            case TIME_RANGE_WEEK:
                str = APP.getString(R.string.between_week);
                break;
            case TIME_RANGE_MONTH:
                str = APP.getString(R.string.between_month);
                break;
            case TIME_RANGE_OLDER:
                str = APP.getString(R.string.after_month);
                break;
            default:
                break;
        }
        return str;
    }

    public static String formatDate(long timeStamp)
    {
        String dateStr = "";
        try
        {
            // The formatter uses its default time zone, and any exception leaves the empty string
            // as the result.
            dateStr = dateFormat.format(timeStamp);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return dateStr;
    }
}
