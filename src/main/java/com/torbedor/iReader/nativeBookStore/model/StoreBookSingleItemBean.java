/*
 * Store item like the multi-book bean but typed to SingleBookEntity items, each of which carries
 * its own position and download flag.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

public class StoreBookSingleItemBean extends BaseStoreItemBean {
    public StoreBookSingleItemBean() {
    }

    private int mIsDisplayName;
    private boolean mIsDownload;
    /**
     * Null until setItems is called; the getter returns the same list reference that was stored.
     */
    private List<SingleBookEntity> mItems;

    public void setIsDisplayName(int mIsDisplayName) {
        this.mIsDisplayName = mIsDisplayName;
    }

    public void setIsDownload(boolean mIsDownload) {
        this.mIsDownload = mIsDownload;
    }

    public void setItems(List<SingleBookEntity> mItems) {
        this.mItems = mItems;
    }

    public int getIsDisplayName() {
        return mIsDisplayName;
    }

    public boolean isDownload() {
        return mIsDownload;
    }

    public List<SingleBookEntity> getItems() {
        return mItems;
    }
}
