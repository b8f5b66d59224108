/*
 * Sends every touch on the view to the root layout's gesture detector and returns whether the
 * detector consumed the touch.
 */
package com.torbedor.iReader.bookshelf.Class;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener {
    final ClassRootFrameLayout layout;

    TouchForwardListener(ClassRootFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return layout.gestureDetector.onTouchEvent(event);
    }
}
