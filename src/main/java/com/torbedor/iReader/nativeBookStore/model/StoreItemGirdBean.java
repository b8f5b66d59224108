/*
 * Grid-layout store item with the same shape as the multi-book bean: BookEntity items, an int
 * display-name flag, a download flag and a public cover list.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

public class StoreItemGirdBean extends BaseStoreItemBean {

    private int mIsDisplayName;
    private boolean mIsDownload;
    /**
     * The getter returns this exact reference, so changes made by callers show up here.
     */
    private List<BookEntity> mItems;
    public java.util.ArrayList<com.torbedor.read.kt.model.BookCover> mBookCovers;

    public void setIsDisplayName(int mIsDisplayName) {
        this.mIsDisplayName = mIsDisplayName;
    }

    public void setIsDownload(boolean mIsDownload) {
        this.mIsDownload = mIsDownload;
    }

    public void setItems(List<BookEntity> mItems) {
        this.mItems = mItems;
    }

    public int getIsDisplayName() {
        return mIsDisplayName;
    }

    public boolean isDownload() {
        return mIsDownload;
    }

    public List<BookEntity> getItems() {
        return mItems;
    }
}
