/*
 * Forwards slider moves whose flag is true to WindowReadFont: the last integer argument becomes
 * mValue and is passed to mBrightListener.onChangeBright when set; moves with a false flag change
 * nothing.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.ui.extension.view.Slider;

class ReadFontBrightSliderListener
    implements Slider.OnPositionChangeListener
{

    final WindowReadFont owner;

    @Override
    public void onPositionChanged(Slider slider, boolean flag, float f, float f1, int i, int j)
    {
        if(!flag)
        {
            return;
        } else
        {
            owner.mValue = j;
            if(owner.mBrightListener != null)
                owner.mBrightListener.onChangeBright(owner.mValue);
            return;
        }
    }

    ReadFontBrightSliderListener(WindowReadFont font)
    {
        owner = font;
    }
}
