package com.torbedor.iReader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/** A finger's tap on a view: the touch goes to its window at the view's middle, so what lies over the view takes it. */
public final class TestTap {

    private TestTap() {
    }

    /** Taps the middle of the shown view (of a size) through its window, and runs the main looper a second. */
    public static void tap(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        assertTrue("not tappable: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        float x = xy[0] + view.getWidth() / 2f;
        float y = xy[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        assertTrue("off screen: " + view, x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
