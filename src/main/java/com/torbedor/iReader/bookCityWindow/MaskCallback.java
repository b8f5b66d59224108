/*
 * Callback pair with one hook for showing and one for hiding.
 */
package com.torbedor.iReader.bookCityWindow;

public interface MaskCallback
{
    void onShow();

    void onHide();
}
