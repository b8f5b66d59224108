/*
 * Single-method callback that receives forwarded MotionEvent touch events.
 */
package common;

import android.view.MotionEvent;

public interface TouchListener
{
    public void onTouchEvent(MotionEvent e);
}
