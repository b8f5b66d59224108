/*
 * One click handler shared by two views of a ReadSettingBuilder: the double scale view inverts its
 * check box, and the more info view opens a MoreInfoDialog built on the outer view's context.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

class CartoonSettingClickListener
    implements android.view.View.OnClickListener
{

    final WindowCartoonSettingView.ReadSettingBuilder owner;

    @Override
    public void onClick(View view)
    {
        // Views are matched by identity, so a click from any other view does nothing.
        if(view == owner.doubleScaleView)
            owner.doubleScaleCheck.setChecked(!owner.doubleScaleCheck.isChecked());
        else
        if(view == owner.moreInfoView)
            owner.outer.new MoreInfoDialog(owner.outer.getContext()).show();
    }

    CartoonSettingClickListener(WindowCartoonSettingView.ReadSettingBuilder builder)
    {
        owner = builder;
    }
}
