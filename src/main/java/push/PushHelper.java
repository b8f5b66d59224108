/*
 * Static helpers for push payloads: parsing a JSON message, plain or decoded and DES-decrypted,
 * into a PushMessage, reading its url field, formatting times as HH:mm, and gating pushes by time
 * of day, a general config switch and a daily count. canPushToday both checks and uses up the
 * daily quota, stored in SPHelperTemp as the current date and a count joined by "-".
 */
package push;

import android.text.TextUtils;

import codec.MessageDecoder;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {
    public static final String PUSH_BU_REMOVE_PF_KEY = "PUSH_BU_REMOVE_PF";
    public static final String PUSH_BU_NUM_PF_KEY = "PUSH_BU_NUM_PF";
    public static final String PUSH_REFRESH_PULL_KEY = "push_refresh_pull";
    public static final String PUSH_NUM_MAX_DAY_KEY = "push_num_max_day";
    public static final String PUSH_REMOVE_ACTION = "com.torbedor.iReader.push.remove";
    public static final String REFRESH_ACTION = "refresh";
    public static final int INVALID_PUSH_ID = -1000;
    // 每天最多推送次数
    public static final int MAX_PUSH_PER_DAY = 8;
    public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");


    /**
     * Returns null for empty input or any failure while decrypting or parsing.
     */
    public static PushMessage parseMessage(String message, boolean isEncrypted) {
        PushMessage novel = null;
        if (TextUtils.isEmpty(message)) {
            return novel;
        }
        try {
            JSONObject jo;
            if(isEncrypted) {
                // The message is decoded, then DES-decrypted, and the bytes become a String in the
                // platform default charset.
                byte[] b = Util.desDecrypt(MessageDecoder.decode(message), "CHANGEME");
                String s = new String(b);
                LOG.E("pushTest","解密后数据:"+s);
                jo = new JSONObject(s);
            } else {
                LOG.E("pushTest","原始的数据:"+message);
                jo = new JSONObject(message);
            }
            PushMessage parsed = new PushMessage();
            parsed.id = jo.optString("id", "");
            parsed.title = jo.optString("title", "");
            parsed.content = jo.optString("msg", "");
            parsed.url = jo.optString("url", "");
            parsed.action = jo.optString("action", "");
            parsed.time = jo.optString("time", "");
            // show defaults to "3"; Integer.valueOf on a non-numeric value throws, which the catch
            // turns into a null result.
            String showType = jo.optString("show", "3");
            String msgType = jo.optString("type", "");
            TextUtils.isEmpty(msgType);
            parsed.show = Integer.valueOf(showType);

            JSONObject styleJo = jo.optJSONObject("style");
            JSONObject dataJo = jo.optJSONObject("data");
            // The type string, possibly empty, goes to parse together with the style object.
            parsed.parse(msgType, styleJo);
            if (dataJo != null) {
                // The data object is kept as JSON text, and stays unset when absent.
                parsed.data = dataJo.toString();
            }
            // novel is assigned only after every step succeeded, so a partial parse never leaks
            // out.
            novel = parsed;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return novel;
    }

    /**
     * Returns false from 22:00 through 07:59 local time; HOUR_OF_DAY runs 0–23.
     */
    public static boolean isPushTime() {
        boolean bool = true;
        try {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            if (hour >= 22 && hour <= 24) {
                bool = false;
            }
            if (hour >= 0 && hour < 8) {
                bool = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    /**
     * Returns "" for empty or non-JSON input; exceptions are printed.
     */
    public static String parseUrl(String message) {
        String url = "";
        if (TextUtils.isEmpty(message)) {
            return url;
        }
        try {
            JSONObject jo = new JSONObject(message);
            url = jo.optString("url", "");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    // 获取是否可以推送通用的开关命令
    public static boolean isGeneralPushEnabled() {
        return ConfigMgr.getInstance().getGeneralConfig().generalPushEnabled;
    }

    /**
     * Same as parseUrl, but exceptions other than JSONException are not printed.
     */
    public static String parseUrlQuietly(String message) {
        String url = "";
        if (TextUtils.isEmpty(message)) {
            return url;
        }
        try {
            JSONObject jo = new JSONObject(message);
            url = jo.optString("url", "");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }

        return url;
    }

    /**
     * Formats in the default time zone; a time of 9:05 gives "09:05", and "" on error.
     */
    public static String formatTime(long time) {
        try {
            return TIME_FORMAT.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 检查当天的推送次数，最大的推送数量不能超过8次
     */
    public static boolean canPushToday() {
        // Calling this counts one push, so call it only when a push will be shown.
        try {
            String result = SPHelperTemp.getInstance().getString(PUSH_NUM_MAX_DAY_KEY, "");
            final int currDate = Util.getCurrDate();
            if (TextUtils.isEmpty(result)) {
                String cur = currDate + "-1";
                SPHelperTemp.getInstance().setString(PUSH_NUM_MAX_DAY_KEY, cur);
                return true;
            }
            // The stored value is split into date and count; a malformed value throws and the
            // method returns true without rewriting it.
            String[] results = result.split("-");
            int date = Integer.valueOf(results[0]);
            int num = Integer.valueOf(results[1]);
            // On the same day a count below 8 is raised by one: "D-7" becomes "D-8" and returns
            // true, and the next call then returns false.
            if (currDate == date) {
                if (num >= MAX_PUSH_PER_DAY) {
                    return false;
                } else {
                    num = num + 1;
                    String cur = currDate + "-" + num;
                    SPHelperTemp.getInstance().setString(PUSH_NUM_MAX_DAY_KEY, cur);
                    return true;
                }
            } else {
                // A new day resets the stored value to today with count 1.
                String cur = currDate + "-1";
                SPHelperTemp.getInstance().setString(PUSH_NUM_MAX_DAY_KEY, cur);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
