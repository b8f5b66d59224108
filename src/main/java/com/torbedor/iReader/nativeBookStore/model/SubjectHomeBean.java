/*
 * Builds a subject home entry from a JSON object: json2Obj splits the title, copies the banner URL
 * and, when a link object is present, its value and value type into inherited fields.
 */
package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

public class SubjectHomeBean extends LoadMoreBean {

    private String mTitle;
    private String mContent;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public static SubjectHomeBean json2Obj(JSONObject jsonObj) {

        SubjectHomeBean bean = new SubjectHomeBean();
        String title = jsonObj.optString("title");
        // The title holds "##" between title and content, so "Summer##Free reads" gives text and
        // title "Summer" and content "Free reads", and any third part is dropped. Without "##",
        // including a missing title that optString returns as "", the whole string is used and
        // content stays null.
        String[] titles = title.split("##");
        if (titles.length > 1) {
            bean.setText(titles[0]);
            bean.setTitle(titles[0]);
            bean.setContent(titles[1]);
        } else {
            bean.setText(title);
            bean.setTitle(title);
        }
        bean.setImage(jsonObj.optString("banner_url"));
        JSONObject linkJson = jsonObj.optJSONObject("link");
        // The "link" object is optional; without it value and value type stay unset.
        if (linkJson != null) {
            bean.setValue(linkJson.optString("value"));
            bean.setValueType(linkJson.optString("value_type"));
        }
        return bean;
    }
}
