/*
 * Forwards slider moves with a true flag to WindowReadBright: the last integer argument is stored
 * as currentValue and passed to listenerBright.onChangeBright if that listener exists; calls with
 * a false flag are ignored.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.ui.extension.view.Slider;

class ReadBrightSliderListener
    implements Slider.OnPositionChangeListener
{

    final WindowReadBright owner;

    @Override
    public void onPositionChanged(Slider slider, boolean flag, float f, float f1, int i, int j)
    {
        if(!flag)
        {
            return;
        } else
        {
            owner.currentValue = j;
            if(owner.listenerBright != null)
                owner.listenerBright.onChangeBright(owner.currentValue);
            return;
        }
    }

    ReadBrightSliderListener(WindowReadBright bright)
    {
        owner = bright;
    }
}
