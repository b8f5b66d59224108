/*
 * Follows the size value of WindowReadFont: while it is changing only the size text follows k, and
 * once a change is final the value is logged, stored as mCurrentMode, shown, and sent to
 * mFontStyleCallback.onChangeFontSize.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class ReadFontSizeChangeListener
    implements com.torbedor.iReader.View.box.listener.BoxChangeListener
{

    final WindowReadFont owner;

    @Override
    public void onValueChanged(int i, int j, int k)
    {
        // The event is sent only for a book item with mBookID above 0 and compares k with the old
        // mCurrentMode before it is overwritten; going from 3 to 4 logs "change_type_up", from 4
        // to 3 "change_type_down", an equal value nothing.
        if(owner.mBook != null && owner.mBook.getBookItem() != null && owner.mBook.getBookItem().mBookID > 0)
            if(k > owner.mCurrentMode)
                BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_up", null);
            else
            if(k < owner.mCurrentMode)
                BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_down", null);
        owner.mCurrentMode = k;
        owner.updateFontSizeText(k);
        if(owner.mFontStyleCallback != null)
            owner.mFontStyleCallback.onChangeFontSize(owner.mCurrentMode);
    }

    @Override
    public void onValueChanging(int i, int j, int k)
    {
        owner.updateFontSizeText(k);
    }

    ReadFontSizeChangeListener(WindowReadFont font)
    {
        owner = font;
    }
}
