/*
 * Forwards each click on the view it is attached to into a close call on the window given at
 * construction.
 */
package com.torbedor.iReader.wifi;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final WindowWifiSend window;

    CloseClickListener(WindowWifiSend window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.close();
    }
}
