/*
 * Callback that receives an int status together with a MotionEvent.
 */
package v9;

import android.view.MotionEvent;

/**
 * @desc 动作回调
 */
public interface MotionCallback {
    public static int FIRST = 1;
    public static int SECOND = 2;

    public void onMotion(int status, MotionEvent motionEvent);
}
