/*
 * Interface form of the same four load-more codes as LoadMoreBean, for types that expose the state
 * through a getter and setter.
 */
package com.torbedor.iReader.nativeBookStore.model;

/**
 * 书店中所有的加载更多状态表示
 */
public interface LoadMoreStatusBean {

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
     * Expected to take one of the TYPE constants above.
     */
    void setLoadStatus(int status);

    int getLoadStatus();
}
