/*
 * Close icon click handler that forwards the tap to the window's close listener, doing nothing if
 * none is set.
 */
package com.torbedor.iReader.bookCityWindow;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
    final CommonWindow window;

    CloseClickListener(final CommonWindow commonWindow)
    {
        super();
        this.window = commonWindow;
    }

    @Override
    public void onClick(View view)
    {
        if (window.closeListener != null)
            window.closeListener.onCloseIconClick();
    }
}
