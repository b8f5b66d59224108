/*
 * Receives message data with its type code, which BookCityWindowManager.notifyMessage restricts to
 * TYPE_ONE or TYPE_TWO.
 */
package com.torbedor.iReader.bookCityWindow;

public interface OnlineMessageCallback
{
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    void onMessage(String data, int type);
}
