/*
 * Sends touches to the window's mBaseGestureDetector and consumes them only while mFocus is true;
 * otherwise it returns false so the event goes on to other handlers.
 */
package com.torbedor.iReader.ui.window;

import android.view.MotionEvent;
import android.view.View;

class WindowTouchListener
    implements android.view.View.OnTouchListener
{

    final AbsWindow owner;

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if(owner.mFocus)
        {
            owner.mBaseGestureDetector.onTouchEvent(motionevent);
            return true;
        } else
        {
            return false;
        }
    }

    WindowTouchListener(AbsWindow window)
    {
        owner = window;
    }
}
