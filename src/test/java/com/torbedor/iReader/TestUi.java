package com.torbedor.iReader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting on the main looper for the replacement's answers, finding a view by its text, taps, the next page. */
public final class TestUi {

    /** The machine's clock at the end of the last tap. */
    private static long lastTap;

    private TestUi() {
    }

    /**
     * Lets a second of the machine's clock pass since the last tap: the app drops a tap that follows the last within
     * 500 to 800 ms of System.currentTimeMillis (Util.doubleClickFilter, BookShelfFragment.checkClickInterval,
     * ClickGuard), which under Robolectric the looper's idleFor does not move. Taps call it first; a test's own tap too.
     */
    public static void afterTheLastTap() {
        long wait = lastTap + 1000 - System.currentTimeMillis();
        try {
            Thread.sleep(Math.max(0, wait));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Notes the end of a tap, for afterTheLastTap. */
    public static void tapped() {
        lastTap = System.currentTimeMillis();
    }

    /** Runs the main looper, its clock along, until done holds (the answers of the replacement have arrived), up to 20 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** A tap on the middle of the view (a reader's page opens its menu so), and the main looper run a second. */
    public static void tapMiddle(View screen) {
        afterTheLastTap();
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapped();
    }

    /** Taps the middle of the shown view (of a size) through its window, and runs the main looper a second. */
    public static void touch(View view) {
        press(view, 0);
    }

    /** Touches the middle of the shown view (of a size) through its window, lets go after millis (a long press), and runs the main looper a second. */
    public static void press(View view, long millis) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        assertTrue("not tappable: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        float x = xy[0] + view.getWidth() / 2f;
        float y = xy[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        assertTrue("off screen: " + view, x < window.getWidth() && y < window.getHeight());
        afterTheLastTap();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        if (millis > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + Math.max(millis, 50), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapped();
    }

    /** A tap after the clocks moved on (the app drops taps that follow too soon), on the view or its nearest clickable parent. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        afterTheLastTap();
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tapped();
    }

    /** The next page of this type that was started (pages of other types started before it are passed over), set up. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first TextView in the tree that shows the text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
