/*
 * Signed-book list entry parsed from JSON.
 */
package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

public class SignBookItemBean {
    public String mID;
    public String mName;
    public String mDescription;
    public String mAuthor;
    public int mCorner;
    public String mCover;

    /**
     * Missing keys give empty strings and 0 for corner; json itself is not null-checked here.
     */
    public static SignBookItemBean parse(JSONObject json) {
       SignBookItemBean item = new SignBookItemBean();
        item.mCorner = json.optInt("corner");
        item.mCover = json.optString("cover");
        item.mName = json.optString("name");
        item.mAuthor = json.optString("author");
        item.mID = json.optString("id");
        item.mDescription = json.optString("description");

        return item;
    }
}
