/*
 * Click handler that inverts the checked state of the ScreenSettingBuilder's immersive check box,
 * so a click on whatever view it is attached to acts like a click on the box.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

class CartoonCheckToggleListener
    implements android.view.View.OnClickListener
{

    final WindowCartoonSettingView.ScreenSettingBuilder owner;

    @Override
    public void onClick(View view)
    {
        owner.immersiveCheck.setChecked(!owner.immersiveCheck.isChecked());
    }

    CartoonCheckToggleListener(WindowCartoonSettingView.ScreenSettingBuilder builder)
    {
        owner = builder;
    }
}
