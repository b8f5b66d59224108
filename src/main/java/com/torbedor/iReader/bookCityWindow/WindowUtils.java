/*
 * Static helpers around cached popup window data and its display. They read and rewrite the JSON
 * window list held by TaskFileCache, pick which window comes first, gate display on a stored date,
 * and build request parameters and analytics events. Nothing is kept here; all state lives in the
 * preferences store, the task file cache and the shared app singletons.
 */
package com.torbedor.iReader.bookCityWindow;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.msg.channel.TaskFileCache;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WindowUtils
{
    public static final String SHOWED_TIME_KEY = "window_showed_time";

    // 窗口类型
    public static final int TYPE_ALERT = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_POPUP = 3;

    public static boolean isShowedToday()
    {
        String time = SPHelperTemp.getInstance().getString(SHOWED_TIME_KEY, "");
        // Returns true when no date is stored or the stored date differs from Util.getCurrDate(),
        // and false only when they match; a non-numeric stored string makes Integer.valueOf throw
        // NumberFormatException.
        if(TextUtils.isEmpty(time))
            return true;
        else
        {
            if(Util.getCurrDate() == Integer.valueOf(time))
                return false;
            else
                return true;
        }

    }

    /**
     * 从窗口数据中取出id最小的json
     */
    public static JSONObject findEarliestWindow(String data)
    {
        // Both the literal text "null", in any case, and an empty string mean there are no
        // windows.
        if ("null".equalsIgnoreCase(data) || TextUtils.isEmpty(data))
            return null;
        JSONObject curResult = null;
        try
        {
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray.length() == 0)
                return null;

            // -1 marks that no minimum has been seen yet, so the first element seeds minId.
            int minId = -1;
            ArrayList<Integer> idList = new ArrayList<Integer>();
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject curJson = (JSONObject) jsonArray.get(i);

                // An element without an id counts as 0 through optInt.
                int curId = curJson.optInt("id");
                idList.add(curId);
                if (minId == -1)
                {
                    minId = curId;
                    continue;
                }

                if (curId < minId)
                    minId = curId;
            }

            // indexOf returns the first occurrence, so ties pick the earliest element; for
            // example, ids [7, 3, 3] give minId 3 and index 1.
            int index = idList.indexOf(minId);
            curResult = (JSONObject) jsonArray.get(index);

        }
        catch (Exception e)
        {
            // Any parse or cast failure, such as an element that is not an object, is printed and
            // null is returned.
            e.printStackTrace();
        }

        return curResult;
    }

    /**
     * 移除数据中对应的窗口数据
     */
    public static void removeWindowById(int windowId)
    {
        // Cache entry "10" holds a JSON object whose "data" field is a string containing the JSON
        // array of windows.
        String data10 = TaskFileCache.getInstance().readFile("10");
        if ("null".equalsIgnoreCase(data10) || TextUtils.isEmpty(data10))
            return;

        try
        {
            // Rebuilds the list without every entry whose id equals windowId, so duplicates are
            // all removed, and passes only the bare array string, without the outer object, back
            // to updateCacheData.
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject(data10);
            String data = object.optString("data");
            JSONArray array1 = new JSONArray(data);
            for (int i = 0; i < array1.length(); i++)
            {
                JSONObject object1 = (JSONObject) array1.get(i);
                if (windowId == object1.optInt("id"))
                    continue;
                array.put(object1);
            }

            TaskFileCache.getInstance().updateCacheData("10", array.toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 删除缓存文件
     */
    public static boolean deleteCachedFile(String data)
    {
        // Returns true when the file was already absent, so missing and deleted look the same to
        // callers; false means the deletion failed.
        String path = TaskFileCache.getInstance().getFilePath(data);
        File file = new File(path);
        if (file.exists())
            return file.delete();
        else
            return true;
    }

    public static String getCommonParams()
    {
        // The result starts with "&" so it can be appended to an existing query, in the form
        // &p3=..&p4=..&p5=..&p21=..&usr=..; the p4 value is fixed.
        String tmp = "&p3=" + Device.DEFAULT_PARTNER_ID;
        tmp = tmp + "&p4=" + 501644;
        tmp = tmp + ("&p5=" + DeviceInfor.computeScreenLevel());
        tmp = tmp + "&p21=" + DeviceInfor.getNetType(APP.getAppContext());
        tmp = tmp + ("&usr=" + Account.getInstance().getUserName());

        return tmp;
    }

    public static void logPopupEvent(String event, int id)
    {
        HashMap<String, String> map = new HashMap<String, String>();
        // Both values are stored as strings before BEvent.event receives the event name and this
        // map.
        map.put("network", Device.getDeviceType() + "");
        map.put("popID", id + "");
        BEvent.event(event, map);
    }
}
