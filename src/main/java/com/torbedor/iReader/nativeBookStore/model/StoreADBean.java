package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/**
 * 书城广告栏目（如 AD_STYLE_SMALL_IMG）：栏目信息加上其中的广告条目
 */
public class StoreADBean<T> extends BaseStoreItemBean {

    private List<T> mItems;
    public int mRecordPosition;

    public List<T> getItems() {
        return mItems;
    }

    public void setItems(List<T> items) {
        mItems = items;
    }
}
