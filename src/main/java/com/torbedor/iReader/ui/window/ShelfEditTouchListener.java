/*
 * Touch listener for the shelf edit window that never consumes events; returning false lets the
 * view's normal touch handling run.
 */
package com.torbedor.iReader.ui.window;

import android.view.MotionEvent;
import android.view.View;

class ShelfEditTouchListener implements View.OnTouchListener {

    final WindowShelfEdit owner;

    ShelfEditTouchListener(WindowShelfEdit window) {
        owner = window;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
