/*
 * Builds and checks the task-report data that TaskMgr sends. buildUploadParams assembles a JSON
 * array with a today entry of type 1, taken from buildTodayJson, and a history entry of type 2.
 * The history covers today and the six days before it, each built from buildDayReadArray and
 * queryFeatureMask. The method then adds account fields and signs the map, and isUploadSuccess
 * judges the reply. Dates come from getServerTime and are keyed as yyyy-MM-dd strings through
 * formatDate, while setFeatureBits turns reader settings into bits of a mask array.
 */
package com.torbedor.iReader.task;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import com.torbedor.iReader.DB.TaskDatabase;

import app.reader.session.AttributionStore;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.AbsAccountRequest;

public class TaskUtil {

    /**
     * Several constants share one value; the number, not the name, selects the bit that is set.
     */
    public static final int FEATURE_ID_1 = 1;
    public static final int FEATURE_ID_1B = 1;
    public static final int FEATURE_ID_1C = 1;
    public static final int FEATURE_ID_2 = 2;
    public static final int FEATURE_ID_2B = 2;
    public static final int FEATURE_ID_2C = 2;
    public static final int FEATURE_ID_3 = 3;
    public static final int FEATURE_ID_3B = 3;
    public static final int FEATURE_ID_4B = 4;
    public static final int FEATURE_ID_5 = 5;
    public static final int FEATURE_ID_5B = 5;
    public static final int FEATURE_ID_6 = 6;
    public static final int FEATURE_ID_6B = 6;
    public static final int FEATURE_ID_7 = 7;
    public static final int FEATURE_ID_7B = 7;
    public static final int FEATURE_ID_7C = 7;
    public static final int FEATURE_ID_8 = 8;
    public static final int FEATURE_ID_8B = 8;
    public static final int FEATURE_ID_9B = 9;
    public static final int FEATURE_ID_10 = 10;
    public static final int FEATURE_ID_10B = 10;
    public static final int FEATURE_ID_11 = 11;
    public static final int FEATURE_ID_11B = 11;
    public static final int FEATURE_ID_12 = 12;
    public static final int FEATURE_ID_12B = 12;
    public static final int FEATURE_ID_13 = 13;
    public static final int FEATURE_ID_13B = 13;
    public static final int FEATURE_ID_14 = 14;
    public static final int FEATURE_ID_14B = 14;
    public static final int FEATURE_ID_15 = 15;
    public static final int FEATURE_ID_15B = 15;
    public static final int FEATURE_ID_16 = 16;
    public static final int FEATURE_ID_16B = 16;
    public static final int FEATURE_ID_17 = 17;
    public static final int FEATURE_ID_17B = 17;
    public static final int FEATURE_ID_18 = 18;
    public static final int FEATURE_ID_18B = 18;
    public static final int FEATURE_ID_19 = 19;
    public static final int FEATURE_ID_19B = 19;
    public static final int FEATURE_ID_24 = 24;
    public static final int FEATURE_ID_27 = 27;
    public static final int FEATURE_ID_28 = 28;
    public static final int FEATURE_ID_PTD_EYE = 4;
    public static final int FEATURE_ID_NIGHT_MODE = 9;
    public static final int FEATURE_ID_OPEN_PDF = 20;
    public static final int FEATURE_ID_SLIDE_P = 21;
    public static final int FEATURE_ID_CUTPAPER = 22;
    public static final int FEATURE_ID_REFLOW = 23;
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String USER_NAME_KEY = "user_name";
    public static final String ALIAS_KEY = "alias";
    public static final String TYPE_KEY = "type";
    public static final String DATA_KEY = "data";
    public static final String DAY_KEY = "d1";
    public static final String BOOK_ID_KEY = "bid";
    public static final String TIME_KEY = "time";

    /**
     * JSON keys for the first three words of a feature mask; any words beyond these are not sent.
     */
    public static final String[] ERROR_KEYS = new String[]{"e1", "e2", "e3"};

    public static final String PLATFORM_ID_KEY = "p4";

    public static final String CODE_KEY = "code";
    /**
     * A timestamp of 0 from core.getTimeStamp means no server time is available, so the device
     * clock in milliseconds is used instead.
     */
    public static long getServerTime() {
        long correctServerTime = core.getTimeStamp();
        if (correctServerTime == 0) {
            correctServerTime = System.currentTimeMillis();
        }
        return correctServerTime;
    }

    /**
     * 校验特征id
     *
     * @param featureId 特征id
     * @return 合法的特征id
     * @throws IllegalArgumentException 非法的特征id
     */
    public static int checkFeatureId(int featureId) throws IllegalArgumentException {
        // Accepts 1..28 inclusive and returns the id unchanged; setFeatureBits uses this value
        // minus one as the bit position.
        int checkedIndex;
        if (featureId <= 0 || featureId > 28) {
            throw new IllegalArgumentException("Feature ID Error");
        } else {
            checkedIndex = featureId;
        }
        return checkedIndex;
    }

    /**
     * 校验特征id
     *
     * @param featureId 特征id
     * @return 特征状态所在的数组下标
     * @throws IllegalArgumentException 非法的特征id
     */
    public static int validateFeatureId(int featureId) throws IllegalArgumentException {
        // Applies the same range check as checkFeatureId, but every accepted id maps to array
        // index 0.
        int index;
        if (featureId <= 0 || featureId > 28) {
            throw new IllegalArgumentException("Feature ID Error");
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * 将date转换为yyyy-MM-dd格式
     *
     * @return 转换后的String
     */
    public static String formatDate(Date date) {
        // A null date returns null; callers pass the result to the query helpers, which return
        // null for an empty date.
        if (date == null) {
            return null;
        }
        return Util.getTimeFormatStr(date, "yyyy-MM-dd");
    }

    /**
     * Returns null for an empty date, and otherwise one {bid, time} object per read-task row of
     * that date. No rows, or a missing bookid or readtime column, gives an empty array. The cursor
     * is closed even if put throws.
     */
    public static JSONArray buildDayReadArray(String dateString) throws JSONException {
        JSONArray readArray;
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }
        readArray = new JSONArray();
        Cursor readCursor = null;
        try {
            readCursor = TaskDatabase.getInstance().queryReadTasks(dateString);
            int bookIdIdx = -1;
            int timeIdx = -1;
            boolean canQuery = false;
            if (readCursor != null && readCursor.getCount() > 0) {
                bookIdIdx = readCursor.getColumnIndex("bookid");
                timeIdx = readCursor.getColumnIndex("readtime");
                canQuery = bookIdIdx != -1 && timeIdx != -1;
            }
            while (canQuery && readCursor.moveToNext()) {
                int bookId = readCursor.getInt(bookIdIdx);
                int readTime = readCursor.getInt(timeIdx);
                JSONObject dayBook = new JSONObject();
                dayBook.put("bid", bookId);
                dayBook.put("time", readTime);
                readArray.put(dayBook);
            }
        } finally {
            Util.close(readCursor);
        }
        return readArray;
    }

    public static Map<String, String> buildUploadParams() throws JSONException, IllegalArgumentException, IndexOutOfBoundsException {
        Date today = new Date();//today是当天的日期
        Map<String, String> params;
        JSONArray reportArray = new JSONArray();
        JSONObject historyData = new JSONObject();
        today = new Date(TaskUtil.getServerTime());
        Calendar cal = new GregorianCalendar();

        //拼装近七天数据
        for (int i = 0; i < 7; i++) {
            // The calendar is reset to today on every pass, so i days are subtracted from today
            // rather than accumulated: i = 0 is today and i = 6 is six days earlier.
            cal.setTime(today);
            //取当日日期减i天的日期
            cal.add(Calendar.DAY_OF_MONTH, -i);
            String dateString = TaskUtil.formatDate(cal.getTime());
            JSONArray readArray = TaskUtil.buildDayReadArray(dateString);
            JSONObject dayEntry = new JSONObject();
            dayEntry.put("d1", readArray);
            long[] featureMask = TaskUtil.queryFeatureMask(dateString);
            // At most three mask words are examined, matching the number of keys in ERROR_KEYS.
            int maskLen = featureMask != null ? Math.min(featureMask.length, TaskUtil.ERROR_KEYS.length) : 0;
            boolean hasError = false;
            if (featureMask != null && maskLen > 0) {
                for (int bit = 0; bit < maskLen; bit++) {
                    if (featureMask[bit] != 0L) {
                        dayEntry.put(TaskUtil.ERROR_KEYS[bit], featureMask[bit]);
                        hasError = true;
                    }
                }
            }
            // A day enters the history only when it has read rows or at least one nonzero mask
            // word; other days are left out entirely.
            if ((readArray != null && readArray.length() > 0 ? 1 : 0) != 0 || hasError) {
                historyData.put(dateString, dayEntry);
            }
        }
        JSONObject historyEntry = new JSONObject();
        historyEntry.put(TYPE_KEY, 2);
        historyEntry.put(DATA_KEY, historyData);

        JSONObject todayData = TaskUtil.buildTodayJson();
        JSONObject todayEntry2 = new JSONObject();
        todayEntry2.put(TYPE_KEY, 1);
        todayEntry2.put(DATA_KEY, todayData);

        // The today entry is placed first in the array, followed by the history entry.
        reportArray.put(todayEntry2);
        reportArray.put(historyEntry);

        String reportStr = reportArray.toString();
        LOG.I("LOG", reportStr);
        params = new HashMap<String, String>();
        params.put(DATA_KEY, reportStr);
        params.put(USER_NAME_KEY, Account.getInstance().getUserName());
        params.put(PLATFORM_ID_KEY, "501644");
        params.put(ALIAS_KEY, AttributionStore.INSTANCE.getString("FCM_TOKEN", ""));
        // Called after all four parameters are set, so the map it receives is complete.
        AbsAccountRequest.signParams(params);
        return params;
    }

    /**
     * Returns true only for a non-empty reply whose JSON holds an integer code of 0. Example:
     * {"code":3} logs the code and returns false, and a reply without a code field fails getInt
     * and also returns false.
     */
    public static boolean isUploadSuccess(String retStr) {
        boolean isSuccess = false;
        if (TextUtils.isEmpty(retStr)) {
            return isSuccess;
        }
        isSuccess = true;
        int statusCode = -1;
        try {
            JSONObject resultObj = new JSONObject(retStr);
            statusCode = resultObj.getInt(CODE_KEY);
        } catch (JSONException e) {
            isSuccess = false;
            LOG.E("LOG", "Task Upload Response JSON Error");
        }
        if (statusCode != 0) {
            isSuccess = false;
            LOG.I("LOG", "Task Upload Response Code:" + statusCode);
        }
        return isSuccess;
    }

    /**
     * 解析当天阅读统计数据为json格式
     **/
    //@return 当天阅读数据的json格式
    //@throws JSONException 异常

    public static JSONObject buildTodayJson() throws JSONException {
        // Reads today's feature totals from the database and ORs in the bits for the current
        // settings. It writes at most the first three words as e1, e2 and e3, alongside d1, an
        // object holding today's accumulated read time.
        JSONObject result = new JSONObject();
        JSONObject dayJson = new JSONObject();
        long[] featureMask = TaskDatabase.getInstance().queryFeatureTotals();

        setFeatureBits(featureMask);
        int totalTime = TaskDatabase.getInstance().queryTodayAccumulateTime();
        dayJson.put(TIME_KEY, totalTime);
        //将特征状态写入Json
        for (int i = 0; i < featureMask.length; i++) {
            if (i >= TaskUtil.ERROR_KEYS.length) {
                break;
            }
            result.put(TaskUtil.ERROR_KEYS[i], featureMask[i]);
        }
        //将当天阅读时长写入Json
        result.put(DAY_KEY, dayJson);
        return result;
    }

    /**
     * 查询DB中一天内中用户是否使用过某功能的特征状态
     *
     * @param dateStr 存储的日期格式为 "yyyy-MM-dd" (eg:2015-12-31)
     * @return 用户一天内使用过的特征位掩码
     * 长度为特征列数的状态位数组
     * 若日期为空则返回null
     * 每一位掩码为1表示用户在该天使用过,否则表示未使用
     */
    public static long[] queryFeatureMask(String dateStr) {
        // Returns null for an empty date, and otherwise one word per feature column, taken from
        // the first row only. If there is no row, or any column is missing from the cursor, the
        // array stays all zero.
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        int featureSize = TaskDatabase.featureColumns.length;
        int[] featureCursorIdx = new int[featureSize];
        long[] startIndex = new long[featureSize];
        Cursor readCursor = null;
        boolean canQuery = false;
        try {
            readCursor = TaskDatabase.getInstance().queryFeatureTasks(dateStr);
            if (readCursor != null && readCursor.getCount() > 0) {
                canQuery = true;
                for (int i = 0; i < featureSize; i++) {
                    featureCursorIdx[i] = readCursor.getColumnIndex(TaskDatabase.featureColumns[i]);
                    if (featureCursorIdx[i] == -1) {
                        canQuery = false;
                    }
                }
            }
            if (canQuery && readCursor.moveToNext()) {
                for (int i = 0; i < featureSize; i++) {
                    long featureState = readCursor.getLong(featureCursorIdx[i]);
                    // The array starts at zero, so OR-ing in a single row simply copies its
                    // values.
                    startIndex[i] |= featureState;
                }
            }
        } finally {
            Util.close(readCursor);
        }

        return startIndex;
    }

    /**
     * 设置状态位数组中的特征位
     *
     * @param featureMask 状态位数组
     */
    public static void setFeatureBits(long[] featureMask) {
        // A null or empty array is left unchanged.
        if (featureMask == null || featureMask.length == 0) {
            return;
        }

        boolean isOpenSlidePage = ConfigMgr.getInstance().getReadConfig().mEnableFullScreenNextPage;
        boolean welrodor = ConfigMgr.getInstance().getReadConfig().mWelroDor;
        boolean nightMode = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
        boolean isSyncBook = ConfigMgr.getInstance().getGeneralConfig().mSyncBook;
        // Each enabled setting ORs bit (id - 1) into word validateFeatureId(id), which is word 0;
        // the subtraction happens before the shift. Example: id 4 gives 1L << 3 = 8.
        if (welrodor) {
            int index_4b = checkFeatureId(4);
            int col_4b = validateFeatureId(4);
            long bit_4b = 1L << index_4b - 1;
            if (col_4b < featureMask.length) {
                featureMask[col_4b] = featureMask[col_4b] | bit_4b;
            }
        }
        //判断是否使用滑动翻页,设置状态位
        if (isOpenSlidePage) {
            // Id 15 gives 1L << 14 = 16384.
            int index_15b = checkFeatureId(15);
            int col_15b = validateFeatureId(15);
            long bit_15b = 1L << index_15b - 1;
            if (col_15b < featureMask.length) {
                featureMask[col_15b] = featureMask[col_15b] | bit_15b;
            }
        }
        //判断是否使用夜间模式,设置状态位
        if (nightMode) {
            // Id 9 gives 1L << 8 = 256.
            int index_9b = checkFeatureId(9);
            int col_9b = validateFeatureId(9);
            long bit_9b = 1L << index_9b - 1;
            if (col_9b < featureMask.length) {
                featureMask[col_9b] = featureMask[col_9b] | bit_9b;
            }
        }

        // The book-sync setting maps to id 14, which gives 1L << 13 = 8192.
        if (isSyncBook) {
            int index_14b = checkFeatureId(14);
            int col_14b = validateFeatureId(14);
            long bit_14b = 1L << index_14b - 1;
            if (col_14b < featureMask.length) {
                featureMask[col_14b] = featureMask[col_14b] | bit_14b;
            }
        }
    }

}
