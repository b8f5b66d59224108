/*
 * Load-more entry describing a subject with banner URL, content, id, title and labels. json2Obj
 * builds it from a JSON object, and the getters return the stored values.
 */
package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

public class SubjectBean extends LoadMoreBean {

    private String mBannerUrl;
    private String mContent;
    private String mID;
    private String mTitle;
    private String mLabels;

    public String getBannerUrl() {
        return mBannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        mBannerUrl = bannerUrl;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getLabels() {
        return mLabels;
    }

    public void setLabels(String labels) {
        mLabels = labels;
    }

    /**
     * Overrides LoadMoreBean's id accessors to use this class's own mID field.
     */
    @Override
    public String getID() {
        return mID;
    }

    @Override
    public void setID(String ID) {
        mID = ID;
    }

    /**
     * Every field is read with optString, so a missing key becomes "" rather than null or an
     * exception. For example, {"id":"7"} gives id "7" and empty strings elsewhere.
     */
    public static SubjectBean json2Obj(JSONObject json) {
        SubjectBean bean = new SubjectBean();
        bean.setBannerUrl(json.optString("banner_url"));
        bean.setContent(json.optString("content"));
        bean.setID(json.optString("id"));
        bean.setTitle(json.optString("title"));
        bean.setLabels(json.optString("labels"));
        return bean;
    }

}
