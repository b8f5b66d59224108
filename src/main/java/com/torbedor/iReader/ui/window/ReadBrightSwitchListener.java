/*
 * Each click flips WindowReadBright.autoBright, tells listenerBright.onSwitchSys the new value and
 * then calls updateAutoBright with it; listenerBright must be non-null at that time.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

class ReadBrightSwitchListener
    implements android.view.View.OnClickListener
{

    final WindowReadBright owner;

    @Override
    public void onClick(View view)
    {
        owner.autoBright = !owner.autoBright;
        owner.listenerBright.onSwitchSys(owner.autoBright);
        owner.updateAutoBright(owner.autoBright);
    }

    ReadBrightSwitchListener(WindowReadBright bright)
    {
        owner = bright;
    }
}
