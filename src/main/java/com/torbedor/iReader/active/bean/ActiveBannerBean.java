/*
 * Builds a banner entry from one JSON object; the opt getters turn absent keys into empty strings,
 * and is_corner defaults to false. bannerType is not read from JSON and keeps its default of 0.
 */
package com.torbedor.iReader.active.bean;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

public class ActiveBannerBean extends LoadMoreBean {

    public String picUrl;
    public String desc;
    public String name;
    public String jumpUrl;
    public String campaignId;
    public boolean isCorner;
    public int bannerType;

    public static ActiveBannerBean fromJson(JSONObject data) throws Exception {
        ActiveBannerBean activeBannerBean = new ActiveBannerBean();
        activeBannerBean.picUrl = data.optString("pic_url");
        activeBannerBean.desc = data.optString("desc");
        activeBannerBean.name = data.optString("name");
        activeBannerBean.isCorner = data.optBoolean("is_corner", false);
        // jump_url is nested in a button_info object, which must be present, or this chained call
        // throws NullPointerException.
        activeBannerBean.jumpUrl = data.optJSONObject("button_info").optString("jump_url");
        activeBannerBean.campaignId = data.optString("campaign_id");
        return activeBannerBean;
    }

}
