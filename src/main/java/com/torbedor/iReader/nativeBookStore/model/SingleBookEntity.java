/*
 * Book entity that adds a position, a download flag and a public cover list. build runs the
 * parent's parsing first and then reads is_download from the nested data object.
 */
package com.torbedor.iReader.nativeBookStore.model;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class SingleBookEntity extends BookEntity {

    private int mPositionDecor;
    private boolean mIsDownload;
    public java.util.ArrayList<com.torbedor.read.kt.model.BookCover> mBookCovers;

    public int getPosition() {
        return mPositionDecor;
    }

    public void setPosition(int position) {
        this.mPositionDecor = position;
    }

    public void setIsDownload(boolean isDownload) {
        this.mIsDownload = isDownload;
    }

    public boolean isDownload() {
        return mIsDownload;
    }

    @NonNull
    @Override
    public SingleBookEntity build(String gotoType, JSONObject jsonObject, JSONObject rootObj) throws Exception {
        super.build(gotoType, jsonObject, rootObj);
        JSONObject dataObject = jsonObject.optJSONObject("data");
        if(dataObject != null) {
            setIsDownload(dataObject.optBoolean("is_download"));
        }
        return this;
    }
}
