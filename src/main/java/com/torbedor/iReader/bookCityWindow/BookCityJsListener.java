/*
 * Receives a clicked URL path from BookCityWindowManager.notifyClickUrl, never an empty one.
 */
package com.torbedor.iReader.bookCityWindow;

public interface BookCityJsListener
{
    public void onClickUrl(String path);
}
