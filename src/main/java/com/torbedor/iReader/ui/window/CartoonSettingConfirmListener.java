/*
 * Applies the dialog's staged info-bar choices when it is confirmed.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.cartoon.CartoonHelper;

class CartoonSettingConfirmListener implements View.OnClickListener
{
    final WindowCartoonSettingView.CartoonMoreInfoDialog owner;

    CartoonSettingConfirmListener(WindowCartoonSettingView.CartoonMoreInfoDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // The dialog closes on any click, but settings are written only for confirmButton, so
        // other buttons discard the staged flags.
        owner.dismiss();
        if (v == owner.confirmButton)
        {// 确定
            owner.configChanger.enableShowSysBar(owner.topInfoEnabled);
            // Showing the top system bar turns immersive mode off; hiding it leaves immersive mode
            // unchanged.
            if (owner.topInfoEnabled)
            {
                owner.configChanger.enableShowImmersive(false);
            }
            CartoonHelper.setBottomInfoEnabled(owner.bottomInfoEnabled);
        }
    }
}
