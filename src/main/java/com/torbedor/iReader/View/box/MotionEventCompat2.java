/*
 * Gives MotionEvent pointer queries one interface across platform levels. Static methods delegate
 * to a MotionEventImpl chosen once at class load: the multi-pointer implementation on Eclair or
 * later, a single-pointer fallback before that. Action masking and pointer-index extraction work
 * directly on the raw action bits. The fallback accepts only pointer index 0 and id 0, and throws
 * IndexOutOfBoundsException for any other index or id.
 */
package com.torbedor.iReader.View.box;

import android.os.Build;
import android.view.MotionEvent;

public class MotionEventCompat2 {
    public static final int ACTION_HOVER_ENTER = 9;
    public static final int ACTION_HOVER_EXIT = 10;
    public static final int ACTION_HOVER_MOVE = 7;
    public static final int ACTION_MASK = 255;
    public static final int ACTION_POINTER_DOWN = 5;
    /**
     * Covers bits 8 to 15 of the raw action; with the shift of 8 it yields the pointer index.
     */
    public static final int ACTION_POINTER_INDEX_MASK = 65280;
    public static final int ACTION_POINTER_INDEX_SHIFT = 8;
    public static final int ACTION_POINTER_UP = 6;
    public static final int ACTION_SCROLL = 8;
    /**
     * The static initializer below assigns this before any static method can run, so the
     * delegating calls never see null.
     */
    static MotionEventImpl sImpl;

    static class MotionEventBaseImpl implements MotionEventImpl {
        MotionEventBaseImpl() {
        }

        @Override
        public int getPointerId(MotionEvent event, int pointerIndex) {
            // Index 0 maps to id 0. Any other index returns -1 here instead of throwing as the
            // other fallback methods do.
            return pointerIndex == 0 ? 0 : -1;
        }

        @Override
        public int getPointerIndex(MotionEvent event, int pointerId) {
            if (pointerId == 0) {
                return 0;
            }
            throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
        }

        @Override
        public float getX(MotionEvent event, int pointerIndex) {
            if (pointerIndex == 0) {
                return event.getX();
            }
            throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
        }

        @Override
        public float getY(MotionEvent event, int pointerIndex) {
            if (pointerIndex == 0) {
                return event.getY();
            }
            throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
        }

        @Override
        public int getPointerCount(MotionEvent event) {
            return 1;
        }
    }

    static class MotionEventEclairImpl implements MotionEventImpl {
        MotionEventEclairImpl() {
        }

        @Override
        public int getPointerId(MotionEvent event, int pointerIndex) {
            return event.getPointerId(pointerIndex);
        }

        @Override
        public int getPointerIndex(MotionEvent event, int pointerId) {
            // findPointerIndex returns -1 for an id not in the event, so callers must check before
            // using the result as an index.
            return event.findPointerIndex(pointerId);
        }

        @Override
        public float getX(MotionEvent event, int pointerIndex) {
            return event.getX(pointerIndex);
        }

        @Override
        public float getY(MotionEvent event, int pointerIndex) {
            return event.getY(pointerIndex);
        }

        @Override
        public int getPointerCount(MotionEvent event) {
            return event.getPointerCount();
        }
    }

    interface MotionEventImpl {
        int getPointerCount(MotionEvent motionEvent);

        int getPointerId(MotionEvent motionEvent, int i);

        int getPointerIndex(MotionEvent motionEvent, int i);

        float getX(MotionEvent motionEvent, int i);

        float getY(MotionEvent motionEvent, int i);
    }

    public static int getActionMasked(MotionEvent event) {
        // Keeps only the low byte and drops the pointer index, so an action of 261 masks to 5,
        // ACTION_POINTER_DOWN.
        return event.getAction() & 255;
    }

    public static int getActionIndex(MotionEvent event) {
        // For example, an action of 261 gives (261 & 65280) >> 8 = 256 >> 8 = 1, meaning the
        // second pointer went down.
        return (event.getAction() & ACTION_POINTER_INDEX_MASK) >> 8;
    }

    public static int getPointerId(MotionEvent event, int pointerIndex) {
        return sImpl.getPointerId(event, pointerIndex);
    }

    public static int getPointerIndex(MotionEvent event, int pointerId) {
        return sImpl.getPointerIndex(event, pointerId);
    }

    public static float getX(MotionEvent event, int pointerIndex) {
        return sImpl.getX(event, pointerIndex);
    }

    public static float getY(MotionEvent event, int pointerIndex) {
        return sImpl.getY(event, pointerIndex);
    }

    public static int getPointerCount(MotionEvent event) {
        return sImpl.getPointerCount(event);
    }

    // multi-pointer APIs are only available from API level 5 (Eclair) on
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            sImpl = new MotionEventEclairImpl();
        } else {
            sImpl = new MotionEventBaseImpl();
        }
    }
}
