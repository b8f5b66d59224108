/*
 * Callback for URLs to open, fired by BookCityWindowManager.notifyOpenUrl only with non-empty
 * strings.
 */
package com.torbedor.iReader.bookCityWindow;

public interface OpenUrlListener
{
    void onOpenUrl(String url);
}
