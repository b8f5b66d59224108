/*
 * Base for store entries that carry a load-more footer state.
 */
package com.torbedor.iReader.nativeBookStore.model;

/**
 * 书店中所有的加载更多状态表示
 */
public abstract class LoadMoreBean extends BaseEntity{

    /**
     * FOOTER_TYPE_ERROR = -1;
     */
    public static final int TYPE_ERROR = -1;

    /**
     * FOOTER_TYPE_TOLOAD = 0;
     */
    public static final int TYPE_TOLOAD = 0;

    /**
     * FOOTER_TYPE_LOADING = 1;
     */
    public static final int TYPE_LOADING = 1;

    /**
     * FOOTER_TYPE_FINISH = 2;
     */
    public static final int TYPE_FINISH = 2;

    /**
     * Holds one of the TYPE codes; an unset value is 0, TYPE_TOLOAD.
     */
    public int mLoadStatus;

}
