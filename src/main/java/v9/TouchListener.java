/*
 * Touch callback that receives an action code, the MotionEvent, a float y and a long dt.
 */
package v9;

import android.view.MotionEvent;

/**
 * @desc 触摸监听器
 */
public interface TouchListener {
    public static final int FIRST = 1;
    public static final int SECOND = 2;

    public void onTouch(int action, MotionEvent ev, float y, long dt);

}
