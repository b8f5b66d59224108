/*
 * Chapter entry mapped from the JSON keys name, price, id, word_count and type, carrying load-more
 * status through LoadMoreBean.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.google.gson.annotations.SerializedName;

public class ChapterBean extends LoadMoreBean {

    @SerializedName("name")
    public String mName;
    @SerializedName("price")
    public double  mPrice;
    @SerializedName("id")
    public int mId;
    @SerializedName("word_count")
    public int mWordCount;
    @SerializedName("type")
    public int type;

}
