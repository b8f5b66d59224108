/*
 * Applies each checked state change of the compound button it is attached to by calling
 * CartoonHelper.setDoubleClickZoomEnabled with the new state, so the setting follows the button at
 * once.
 */
package com.torbedor.iReader.ui.window;

import android.widget.CompoundButton;

import com.torbedor.iReader.cartoon.CartoonHelper;

class CartoonSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    final WindowCartoonSettingView.ReadSettingBuilder owner;

    CartoonSwitchListener(WindowCartoonSettingView.ReadSettingBuilder builder)
    {
        owner = builder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        CartoonHelper.setDoubleClickZoomEnabled(flag);
    }
}
