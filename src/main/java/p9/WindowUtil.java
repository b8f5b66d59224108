/*
 * Static window helpers: a shared query-string suffix, a once-per-day check against a stored day
 * in SPHelperTemp, a pick of the lowest-id entry from a JSON array, and behavior logging that
 * carries the window id and network type.
 */
package p9;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WindowUtil {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final String SHOWED_TIME_KEY = "window_showed_time";

    /**
     * Each pair starts with &, so the result goes after an existing query string; the values are
     * appended as they are, without URL encoding.
     */
    public static String buildCommonParams() {
        StringBuilder params = new StringBuilder();
        params.append("&p3=" + Device.p3Param);
        params.append("&p4=501644");
        params.append("&p5=" + DeviceInfor.p5Param());
        params.append("&p21=" + DeviceInfor.getNetType(APP.getAppContext()));
        params.append("&usr=" + Account.getInstance().getUserName());
        return params.toString();
    }

    /**
     * Accepts every response, whatever its content.
     */
    public static boolean isValid(String responseString) {
        return true;
    }

    /**
     * An empty or missing stored value counts as not shown. A stored value that is not an integer
     * makes Integer.valueOf throw NumberFormatException, which is not caught here.
     */
    public static boolean isNotShownToday() {
        String string = SPHelperTemp.getInstance().getString(SHOWED_TIME_KEY, "");
        if (TextUtils.isEmpty(string)) {
            return true;
        }

        int currentYday = Util.getCurrDate();
        int shownDay = Integer.valueOf(string);
        return currentYday != shownDay;
    }

    public static void onClose(int windId) {
    }

    /**
     * Returns null for null, empty or "null" text and for an empty array. It also returns null
     * when parsing fails or an element is not a JSONObject, because the caught exception leaves
     * jsonObject null.
     */
    public static JSONObject findMinIdWindow(String jsonArrayStr) {
        JSONObject jsonObject = null;
        boolean isOK = !"null".equalsIgnoreCase(jsonArrayStr) && !TextUtils.isEmpty(jsonArrayStr);
        if (isOK) {
            try {
                JSONArray jsonArray = new JSONArray(jsonArrayStr);
                if (jsonArray.length() == 0) {
                    return null;
                }
                ArrayList<Integer> idArr = new ArrayList<>();
                int minId = -1;
                // -1 marks that no id has been seen yet, and a missing id reads as 0. For example,
                // ids [5, 2, 7] give minId 2, which is found at index 1. On ties, indexOf picks
                // the first entry that holds the minimum.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = (JSONObject) jsonArray.get(i);
                    int id = object.optInt("id");
                    idArr.add(id);
                    if (minId == -1 || id < minId) {
                        minId = id;
                    }
                }
                // 取 id 最小的一项
                jsonObject = (JSONObject) jsonArray.get(idArr.indexOf(minId));
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
        return jsonObject;
    }

    /**
     * Sends event through BEvent.event with two string values: the network type and the window id
     * under popID.
     */
    public static void logBehavior(String event, int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("network", "" + Device.getNetworkType());
        map.put("popID", "" + id);
        BEvent.event(event, map);
    }
}
