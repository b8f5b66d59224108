/*
 * Receives a URL to close from BookCityWindowManager.notifyCloseUrl, never an empty one.
 */
package com.torbedor.iReader.bookCityWindow;

public interface BookCityUrlListener
{
    void onCloseUrl(String url);
}
