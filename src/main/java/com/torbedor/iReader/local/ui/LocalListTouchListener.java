/*
 * Forwards every touch on the attached view to the gesture detector held by a LocalListView, and
 * returns whether the detector consumed the event.
 */
package com.torbedor.iReader.local.ui;

import android.view.MotionEvent;
import android.view.View;

class LocalListTouchListener implements View.OnTouchListener {

    final LocalListView lv;

    LocalListTouchListener(LocalListView lv) {
        this.lv = lv;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return lv.gestureDetector.onTouchEvent(event);
    }
}
