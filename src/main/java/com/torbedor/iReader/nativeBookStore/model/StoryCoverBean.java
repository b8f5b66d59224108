/*
 * Holds one page of StoryCoverItemBean results together with its paging counters. All fields are
 * filled through setters by the code that parses the response.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

public class StoryCoverBean {

    /**
     * 数据集合
     */
    private List<StoryCoverItemBean> mBeans;
    /**
     * 页码
     */
    private int mCurrentPage;
    /**
     * 当前返回条目数
     */
    private int mCurrentSize;
    /**
     * 总条目数
     */
    private int mRecordCount;

    /**
     * 总页数
     */
    private int mPageCount;

    /**
     * Null until setBeans is called, and the stored reference is returned as-is.
     */
    public List<StoryCoverItemBean> getBeans() {
        return mBeans;
    }

    public void setBeans(List<StoryCoverItemBean> beans) {
        mBeans = beans;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    public int getCurrentSize() {
        return mCurrentSize;
    }

    public void setCurrentSize(int currentSize) {
        mCurrentSize = currentSize;
    }

    public int getRecordCount() {
        return mRecordCount;
    }

    public void setRecordCount(int recordCount) {
        mRecordCount = recordCount;
    }

    /**
     * Not derived from the record count and page size; it holds whatever value was set.
     */
    public int getPageCount() {
        return mPageCount;
    }

    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
    }
}
