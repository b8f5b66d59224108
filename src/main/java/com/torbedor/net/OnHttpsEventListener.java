package com.torbedor.net;

/**
 * https回调: the events of an HttpConnection request (5 with the response body, 0 on failure,
 * 11 with an HttpResult for a status of 400 and above).
 */
public interface OnHttpsEventListener {

    void onHttpEvent(int event, Object data);
}
