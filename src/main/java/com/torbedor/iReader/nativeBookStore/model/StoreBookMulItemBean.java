/*
 * List-style store item holding BookEntity items plus a display-name flag, a download flag and a
 * public cover list, all set directly by the code that builds it.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/**
 * 多本推荐
 */
public class StoreBookMulItemBean extends BaseStoreItemBean {
    /**
     * Stored as an int rather than a boolean and returned unchanged by getIsDisplayName.
     */
    private int mIsDisplayName;
    private boolean mIsDownload;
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
