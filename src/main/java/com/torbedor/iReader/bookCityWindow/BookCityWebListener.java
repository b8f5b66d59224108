/*
 * Load lifecycle callback for a WindowWebView, given a state code (start, progress, finish, error)
 * and an optional payload.
 */
package com.torbedor.iReader.bookCityWindow;

public interface BookCityWebListener
{
    public static final int STATE_START = 1;
    public static final int STATE_PROGRESS = 2;
    public static final int STATE_FINISH = 3;
    public static final int STATE_ERROR = 4;

    void onStateChanged(WindowWebView webView, int state, Object obj);
}
