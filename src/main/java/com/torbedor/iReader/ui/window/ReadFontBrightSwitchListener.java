/*
 * Each click flips WindowReadFont.mNotifyChange, reports it through mBrightListener.onSwitchSys
 * and applies it with setAutoBrightness, in that order; mBrightListener must already be set.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

class ReadFontBrightSwitchListener
    implements android.view.View.OnClickListener
{

    final WindowReadFont owner;

    @Override
    public void onClick(View view)
    {
        owner.mNotifyChange = !owner.mNotifyChange;
        owner.mBrightListener.onSwitchSys(owner.mNotifyChange);
        owner.setAutoBrightness(owner.mNotifyChange);
    }

    ReadFontBrightSwitchListener(WindowReadFont font)
    {
        owner = font;
    }
}
