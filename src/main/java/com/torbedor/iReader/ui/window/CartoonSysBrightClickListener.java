/*
 * Each click inverts the builder's enabled flag, reports the new value through
 * brightListener.onSwitchSys and then applies it with setAutoBrightness.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

class CartoonSysBrightClickListener
    implements android.view.View.OnClickListener
{

    final WindowCartoonSettingView.ReadSettingBuilder owner;

    @Override
    public void onClick(View view)
    {
        owner.enabled = !owner.enabled;
        // brightListener is called without a null check, so it must be set before this listener
        // receives a click.
        owner.brightListener.onSwitchSys(owner.enabled);
        owner.setAutoBrightness(owner.enabled);
    }

    CartoonSysBrightClickListener(WindowCartoonSettingView.ReadSettingBuilder builder)
    {
        owner = builder;
    }
}
