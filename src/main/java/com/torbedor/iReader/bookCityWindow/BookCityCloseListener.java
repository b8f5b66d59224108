/*
 * Callback fired by CloseClickListener when a window's close icon is tapped.
 */
package com.torbedor.iReader.bookCityWindow;

public interface BookCityCloseListener
{
    void onCloseIconClick();
}
