/*
 * Keeps a JSON list of "yyyy-MM-dd HH:mm:ss" reward timestamps in SPHelperTemp. The list acts as a
 * sliding window whose length is set by the stored "key_show_rewarded_video_hour_count".
 * saveRewardedTime appends to the list and drops the oldest entry once the list is full.
 * isInHourWindow, canShowRewardedAd and getRemainingTime read the first and last entries to decide
 * whether the allowed rewards all fell within one hour and how long that hour has left. Separate
 * keys hold an hour counter and a once-per-day marker.
 */
package rewardedad;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.util.Log;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.tools.LOG;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RewardedAdUtil {
    public static final String TAG = "RewardedAdUtil";
    public static final String KEY_COUNT_DOWN_TIME = "key_count_down_time";
    /**
     * Key for the JSON array of reward timestamps that saveRewardedTime writes and
     * getRewardedTimes reads.
     */
    public static final String KEY_IS_START_COUNT_DOWN_TIMER_DAY = "key_is_start_count_down_timer_day";

    /**
     * Works on a local copy of the list. For example, with count 3, stored [a, b, c] and current
     * d, the size equals the count, so the oldest entry is dropped from storage and from the copy,
     * and [b, c, d] is written.
     */
    public static void saveRewardedTime(String current) {
        LOG.log("ReadRewardedVideoDialog saveRewardedTime");

        ArrayList<String> times = new ArrayList<>();
        if (getRewardedTimes() != null) {
            times.addAll(getRewardedTimes());
        }

        int count = SPHelperTemp.getInstance().getInt("key_show_rewarded_video_hour_count", 0);
        // The list is trimmed only when its size equals the count exactly, so a list already
        // longer than the count grows by one on each call. With count 0 and an empty list, nothing
        // is removed and the result is [current].
        if (times.size() == count) {
            removeFirstTime();
            if (times.size() > 0) {
                times.remove(0);
            }
        }

        if (times.size() > 0) {
            LOG.E("ReadRewardedVideoDialog saveRewardedTime", "first: " + times.get(0));
        }

        // The new time goes into the local copy, which dropped its oldest entry too, and that copy
        // is what gets written back.
        times.add(current);

        Gson gson = new Gson();
        String json = gson.toJson(times);

        SPHelperTemp.getInstance().setString(KEY_IS_START_COUNT_DOWN_TIMER_DAY, json);
    }

    /**
     * Returns true only if the list holds exactly count entries and its first and last entries are
     * less than an hour apart. For example, 10:00:00 to 10:45:00 gives true. A parse failure gives
     * false.
     */
    public static boolean isInHourWindow() {
        ArrayList<String> times = getRewardedTimes();
        boolean should = false;
        if (times != null && times.size() > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            int size = times.size();
            int count = SPHelperTemp.getInstance().getInt("key_show_rewarded_video_hour_count", 0);

            if (count == size) {
                String first = times.get(0);
                String lastS = times.get(size - 1);
                try {
                    Date firstD = format.parse(first);
                    Date last = format.parse(lastS);

                    long between = last.getTime() - firstD.getTime();

                    should = between < 3600 * 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }


        return should;

    }

    public static void resetHourForRewardedVideo() {
        SPHelperTemp.getInstance().setInt("key_hour_for_rewarded_video", 0);
    }

    /**
     * Gson returns null for the empty default and for the text "null", so every caller has to
     * handle a null result.
     */
    public static ArrayList<String> getRewardedTimes() {
        String json = SPHelperTemp.getInstance().getString(KEY_IS_START_COUNT_DOWN_TIMER_DAY, "");
        LOG.E("ReadRewardedVideoDialog", "str: " + json);
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }


    /**
     * If the list is missing, toJson(null) stores "null", which getRewardedTimes reads back as
     * null again.
     */
    public static void removeFirstTime() {
        Log.e("ReadRewardedVideoDialog", "removeFristTime");
        String json = SPHelperTemp.getInstance().getString(KEY_IS_START_COUNT_DOWN_TIMER_DAY, "");
        LOG.E("ReadRewardedVideoDialog", "str: " + json);
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        ArrayList<String> list = gson.fromJson(json, type);
        if (list != null && list.size() > 0) {
            list.remove(0);
        }
        String jn = gson.toJson(list);
        SPHelperTemp.getInstance().setString(KEY_IS_START_COUNT_DOWN_TIMER_DAY, jn);
    }

    public static int getHourForRewardedVideo() {
        return SPHelperTemp.getInstance().getInt("key_hour_for_rewarded_video", 0);
    }

    public static void setHourForRewardedVideo(int count) {
        SPHelperTemp.getInstance().setInt("key_hour_for_rewarded_video", count);
    }

    /**
     * @return 返回true则表示当天显示过视频广告道具了，不能显示第二次
     */
    public static boolean checkTodayShown() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date());
        boolean reset = false;

        if (!date.equals(SPHelperTemp.getInstance().getString("key_is_today_for_rewarded_video", ""))) {
            SPHelperTemp.getInstance().setString("key_is_today_for_rewarded_video", simpleDateFormat.format(new Date()));
            reset = false;
        } else {
            reset = true;
        }
        return reset;
    }

    /**
     * Computes timeEnd minus timeStart, because the local names are reversed. The result is true
     * only if that gap is greater than diffInMillis.
     */
    public static boolean isTimeDiffGreater(String timeStart, String timeEnd, long diffInMillis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean greater = false;
        try {
            Date start = dateFormat.parse(timeEnd);
            Date end = dateFormat.parse(timeStart);
            long diff = start.getTime() - end.getTime();
            greater = diff > diffInMillis;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return greater;
    }

    /**
     * 计算奖励时间的剩余时间
     *
     * @return ms
     */
    public static long getRemainingTime() {
        long timer = 0;

        ArrayList<String> times = getRewardedTimes();
        // getRewardedTimes can return null, so an empty stored value counts as size 0 here.
        int size = times == null ? 0 : times.size();
        if (size <= 0) {
            return timer;
        }
        String first = times.get(0);
        String last = times.get(size - 1);

        // The result is one hour minus the time since the first entry. For example, first at
        // 10:00:00 and now 10:20:00 gives 3600000 - 1200000 = 2400000 ms. The value turns negative
        // once more than an hour has passed.
        timer = remainingMillis(first, last, 3600 * 1000);

        return timer;
    }

    /**
     * Clearing to "" makes getRewardedTimes return null afterwards.
     */
    public static void clearRewardedTimes() {
        SPHelperTemp.getInstance().setString(KEY_IS_START_COUNT_DOWN_TIMER_DAY, "");
    }


    public static boolean isExpired(String timeStart, long diffInMillis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting and then parsing the current time cuts it to whole seconds, so both times are
        // compared at the stored precision.
        String timeEnd = dateFormat.format(new Date());
        boolean expired = false;
        try {
            Date start = dateFormat.parse(timeEnd);
            Date end = dateFormat.parse(timeStart);
            long diff = start.getTime() - end.getTime();
            expired = diff > diffInMillis;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return expired;
    }


    /**
     * Only timeStart and the current time determine the result, which is limit minus the time
     * elapsed. A parse failure returns 0.
     */
    public static long remainingMillis(String timeStart, String timeEnd, long limit) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String current = dateFormat.format(new Date());
        long reset = 0;
        try {
            Date start = dateFormat.parse(current);
            Date end = dateFormat.parse(timeStart);
            long diff = start.getTime() - end.getTime();
            reset = limit - diff;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return reset;
    }


    /**
     * Returns true only if the list has at least mAdWahtchVideoSize entries, the first entry is no
     * more than an hour old, and the first and last entries are at most an hour apart. For
     * example, three entries from 10:00 to 10:30 checked at 10:40 with a threshold of 3 give true.
     */
    public static boolean canShowRewardedAd(int mAdWahtchVideoSize) {
        ArrayList<String> times = RewardedAdUtil.getRewardedTimes();
        int count = 0;
        if (times != null) {
            count = times.size();
        }
        LOG.E(TAG, "count： " + count + "  ，mAdWahtchVideoSize：  " + mAdWahtchVideoSize);
        if (count < mAdWahtchVideoSize) {
            LOG.E(TAG, "看视频次数小于配置的次数");
            return false;
        }

        boolean expired = RewardedAdUtil.isExpired(times.get(0), 3600 * 1000);
        if (expired) {
            return false;
        }

        boolean greater = isTimeDiffGreater(times.get(0), times.get(count - 1), 3600 * 1000);
        if (greater) {
            return false;
        }

        return true;
    }


}
