/*
 * Forwards brightness slider moves to a ReadSettingBuilder: when the flag argument is true, the
 * slider's last integer argument becomes the builder's currentBright and is passed to its
 * brightListener, if one is set.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.ui.extension.view.Slider;

class CartoonBrightSliderListener
    implements Slider.OnPositionChangeListener
{

    final WindowCartoonSettingView.ReadSettingBuilder owner;

    @Override
    public void onPositionChanged(Slider slider, boolean flag, float f, float f1, int i, int j)
    {
        // A call with flag false returns at once, so currentBright and the listener see no change.
        if(!flag)
        {
            return;
        } else
        {
            owner.currentBright = j;
            if(owner.brightListener != null)
                owner.brightListener.onChangeBright(owner.currentBright);
            return;
        }
    }

    CartoonBrightSliderListener(WindowCartoonSettingView.ReadSettingBuilder builder)
    {
        owner = builder;
    }
}
