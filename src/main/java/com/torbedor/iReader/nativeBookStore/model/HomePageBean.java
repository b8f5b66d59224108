/*
 * Holds a store home page: channel tabs, page items of type V (any BaseStoreItemBean subtype), the
 * first raw JSON string and a code. It is plain accessors only, with no parsing.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

public class HomePageBean<V extends BaseStoreItemBean> {
    private List<StoreTabBean> mChannels;
    private List<V>           mPageDatas;
    private String            mFirstOriJson;
    /**
     * Public, with no accessor, unlike the private fields above.
     */
    public int code;

    public List<StoreTabBean> getChannels() {
        return mChannels;
    }

    public void setChannels(List<StoreTabBean> mChannels) {
        this.mChannels = mChannels;
    }

    public List<V> getPageDatas() {
        return mPageDatas;
    }

    public String getFirstOriJson() {
        return mFirstOriJson;
    }

    public void setFirstOriJson(String firstOriJson) {
        this.mFirstOriJson = firstOriJson;
    }

    public void setPageDatas(List<V> mPageDatas) {
        this.mPageDatas = mPageDatas;
    }

}
