/*
 * Reacts to the immersive check box by passing the new state to the builder's configChanger and
 * recording a "fullScreen_mode" event whose "tg" value is "1" when checked and "0" when unchecked.
 */
package com.torbedor.iReader.ui.window;

import android.widget.CompoundButton;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import java.util.HashMap;

class CartoonImmersiveListener
    implements CompoundButton.OnCheckedChangeListener
{

    final WindowCartoonSettingView.ScreenSettingBuilder owner;

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        owner.configChanger.enableShowImmersive(flag);
        // Turning immersive on also turns the system bar off; turning it off leaves the system bar
        // setting as it was.
        if(flag)
            owner.configChanger.enableShowSysBar(false);
        // A new map on each call carries the single event parameter.
        HashMap<String, String> hashmap = new HashMap<String, String>();
        String s;
        if(flag)
            s = "1";
        else
            s = "0";
        hashmap.put("tg", s);
        BEvent.event("fullScreen_mode", hashmap);
    }

    CartoonImmersiveListener(WindowCartoonSettingView.ScreenSettingBuilder builder)
    {
        owner = builder;
    }
}
