package listener;

import android.view.MotionEvent;

/**
 * Told of every touch event a layout dispatches, before its children get it.
 */
public interface OnDispatchTouchListener {
    void onDispatchTouch(MotionEvent event);
}
