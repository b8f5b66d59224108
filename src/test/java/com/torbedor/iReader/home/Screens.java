package com.torbedor.iReader.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.util.ReflectionHelpers;

/**
 * A screen as a phone draws it: saved as target/screens/NAME.png, and its bound texts checked to be shown
 * apart from one another and inside the screen.
 */
public final class Screens {

    private Screens() {
    }

    /** Draws the activity's window and saves it under target/screens. */
    public static Bitmap draw(Activity activity, String name) throws Exception {
        return draw(activity.getWindow().getDecorView(), name);
    }

    /** Draws the window's view (a dialog's decor view) and saves it under target/screens. */
    public static Bitmap draw(View screen, String name) throws Exception {
        // a phone draws a frame at its time; Robolectric's window has no surface and leaves it at 0, so a view's
        // animation (a slid-in word) was drawn as at its start
        Object frame = ReflectionHelpers.getField(screen, "mAttachInfo");
        if (frame != null) {
            ReflectionHelpers.setField(frame, "mDrawingTime", AnimationUtils.currentAnimationTimeMillis());
        }
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return drawn;
    }

    /** Fails unless each text is shown by a visible TextView inside the screen, none overlapping another. */
    public static void assertApart(Activity activity, String... texts) {
        assertApart(activity.getWindow().getDecorView(), texts);
    }

    /** Fails unless each text is shown by a visible TextView inside the window's view, none overlapping another. */
    public static void assertApart(View screen, String... texts) {
        Rect bounds = new Rect(0, 0, screen.getWidth(), screen.getHeight());
        Rect[] at = new Rect[texts.length];
        for (int i = 0; i < texts.length; i++) {
            TextView shown = find(screen, texts[i]);
            assertNotNull("not shown: " + texts[i], shown);
            int[] xy = new int[2];
            shown.getLocationInWindow(xy);
            at[i] = new Rect(xy[0], xy[1], xy[0] + shown.getWidth(), xy[1] + shown.getHeight());
            assertTrue("not on screen: " + texts[i], bounds.contains(at[i]));
            for (int j = 0; j < i; j++) {
                assertFalse(texts[j] + " overlaps " + texts[i], Rect.intersects(at[i], at[j]));
            }
        }
    }

    /** Fails unless each view (an icon, a button without text) is shown with a size inside the screen, none overlapping another. */
    public static void assertApart(Activity activity, View... views) {
        assertApart(activity.getWindow().getDecorView(), views);
    }

    /** Fails unless each view is shown with a size inside the window's view, none overlapping another. */
    public static void assertApart(View screen, View... views) {
        Rect bounds = new Rect(0, 0, screen.getWidth(), screen.getHeight());
        Rect[] at = new Rect[views.length];
        for (int i = 0; i < views.length; i++) {
            int[] xy = new int[2];
            views[i].getLocationInWindow(xy);
            at[i] = new Rect(xy[0], xy[1], xy[0] + views[i].getWidth(), xy[1] + views[i].getHeight());
            assertTrue(i + " not shown at " + at[i], views[i].isShown() && !at[i].isEmpty() && bounds.contains(at[i]));
            for (int j = 0; j < i; j++) {
                assertFalse(j + " overlaps " + i, Rect.intersects(at[i], at[j]));
            }
        }
    }

    private static TextView find(View view, String text) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
