/*
 * Keeps the dialog's topInfoEnabled and bottomInfoEnabled flags in step with its two check boxes
 * and gives each box an on/off content description. The flags only take effect when the confirm
 * button is clicked, and other views are ignored.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;
import com.torbedor.iReader.tools.Util;

class CartoonSettingCheckListener implements BoxCheckListener
{
    final WindowCartoonSettingView.CartoonMoreInfoDialog owner;

    CartoonSettingCheckListener(WindowCartoonSettingView.CartoonMoreInfoDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(View v, boolean isCheck)
    {
        // Identity comparison against the dialog's own check-box fields picks which flag to
        // update.
        if (v == owner.topInfoCheck)
        {
            owner.topInfoEnabled = isCheck;
            if (isCheck)
                Util.setContentDesc(v, "read_show_topinfobar/on");
            else
                Util.setContentDesc(v, "read_show_topinfobar/off");
        }
        else if (v == owner.bottomInfoCheck)
        {
            owner.bottomInfoEnabled = isCheck;
            if (isCheck)
                Util.setContentDesc(v, "read_show_bottominfobar/on");
            else
                Util.setContentDesc(v, "read_show_bottominfobar/off");
        }
    }
}
