/*
 * Parses one activity task from JSON, including its nested gift_info array. Each element of that
 * array becomes an ActiveDescBean, appended to giftInfoList in array order.
 */
package com.torbedor.iReader.active.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActiveTaskBean {
    public String desc;
    public String name;
    public boolean isFinished;
    public boolean isDrawn;
    public String giftId;
    public List<ActiveDescBean> giftInfoList = new ArrayList<>();

    public static ActiveTaskBean fromJson(JSONObject data) throws Exception {
        ActiveTaskBean activeTask = new ActiveTaskBean();
        activeTask.desc = data.optString("desc");
        activeTask.name = data.optString("name");
        activeTask.isFinished = data.optBoolean("is_finished", false);
        activeTask.isDrawn = data.optBoolean("is_draw");
        // optInt gives 0 when gift_id is missing, so giftId is then "0" rather than empty.
        activeTask.giftId = String.valueOf(data.optInt("gift_id"));

        // gift_info must be present: optJSONArray returns null otherwise and the loop throws
        // NullPointerException. An element that is not an object makes getJSONObject throw
        // JSONException.
        JSONArray giftInfoArr = data.optJSONArray("gift_info");
        for (int j = 0; j < giftInfoArr.length(); j++) {
            JSONObject giftInfo = giftInfoArr.getJSONObject(j);
            ActiveDescBean giftInfoBean = ActiveDescBean.fromJson(giftInfo);
            activeTask.giftInfoList.add(giftInfoBean);
        }
        return activeTask;
    }

}
