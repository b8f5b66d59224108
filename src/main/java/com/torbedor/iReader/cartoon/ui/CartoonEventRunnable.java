/*
 * Carries one event code and its payload to the chapter window as a Runnable. Only the two listed
 * codes are acted on, and both of them hand the payload to onChapterListLoaded.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.cartoon.CartoonBookInfo2;

class CartoonEventRunnable implements Runnable
{
    private final int eventCode;
    private final Object eventData;
    private final CartoonWindowChapList chapterList;

    CartoonEventRunnable(CartoonWindowChapList window, int code, Object data)
    {
        this.chapterList = window;
        this.eventCode = code;
        this.eventData = data;
    }

    @Override
    public void run()
    {
        switch (eventCode)
        {
            case 910008:
            case 910009:
            {
                // The payload must be a CartoonBookInfo2, or the cast throws ClassCastException.
                // Any other code makes run do nothing.
                CartoonBookInfo2 data = (CartoonBookInfo2) eventData;
                chapterList.onChapterListLoaded(data);
                break;
            }
        }
    }

}
