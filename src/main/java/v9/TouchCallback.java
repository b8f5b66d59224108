/*
 * Touch callback that receives an int status together with a MotionEvent.
 */
package v9;

import android.view.MotionEvent;

/**
 * @desc 触摸回调
 */
public interface TouchCallback {
    public static int FIRST = 1;
    public static int SECOND = 2;

    public void onTouch(int status, MotionEvent motionEvent);
}
