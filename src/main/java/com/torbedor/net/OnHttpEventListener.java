package com.torbedor.net;

/**
 * http回调
 */
public interface OnHttpEventListener {

    /**
     * http回调
     *
     * @param source 事件来源
     * @param what
     * @param obj
     */
    void onHttpEvent(HttpChannel source, int what, Object obj);
}
