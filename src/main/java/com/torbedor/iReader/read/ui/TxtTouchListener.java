/*
 * Routes the reader's touches. An event with more than one pointer goes to the first of these that
 * applies: the note menu while it is showing or touched, the current ordered-page image view, or a
 * two-finger press the layout core accepts. A single-pointer event goes to the ordered-page helper
 * when it lands in the image, or when autoReading is set and it is not a down. The gesture
 * detector gets whatever is left unless a long-press view is showing. Saved down events are
 * replayed once into the handler that takes over, then recycled.
 */
package com.torbedor.iReader.read.ui;

import android.view.MotionEvent;
import android.view.View;

class TxtTouchListener implements View.OnTouchListener {
    final Activity_BookBrowser_TXT activity;

    TxtTouchListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch calls resetTTSTime first, so readerController must be set before touches
        // arrive.
        this.activity.readerController.resetTTSTime();
        // Masking with 255 drops the pointer index, leaving the action codes 0 down, 1 up, 3
        // cancel, and 5 and 6 for another finger going down or up.
        int action = event.getAction() & 255;
        int pointNum = event.getPointerCount();
        if (pointNum > 1) {
            if (this.activity.noteMenu != null && (this.activity.noteMenu.isShowing() || this.activity.noteMenu.isTouching())) {
                // The saved two-finger press is sent first so the menu sees the start of the
                // gesture. It is then recycled and cleared, so it is replayed only once.
                if (this.activity.downEvent != null) {
                    this.activity.noteMenu.onTouch(v, this.activity.downEvent);
                    this.activity.downEvent.recycle();
                    this.activity.downEvent = null;
                }
                boolean result = this.activity.noteMenu.onTouch(v, event);
                if (action == 3 || action == 0 || action == 1 || action == 6) {
                    this.activity.noteMenu.setTouching(false);
                }
                return result;
            } else if (this.activity.orderPageHelper != null && this.activity.orderPageHelper.getCurrentImageView() != null) {
                if (this.activity.touchEvent != null) {
                    this.activity.orderPageHelper.getCurrentImageView().onTouchEvent(this.activity.touchEvent);
                    this.activity.touchEvent.recycle();
                    this.activity.touchEvent = null;
                }
                return this.activity.orderPageHelper.getCurrentImageView().onTouchEvent(event);
            } else if (action == 5 && pointNum == 2 && this.activity.layoutCore.onTwoFingerPress((int) event.getX(0), (int) event.getY(0), (int) event.getX(1), (int) event.getY(1))) {
                if (action == 5) {
                    // Turning the event into a cancel for the gesture detector ends any
                    // single-finger gesture under way.
                    event.setAction(3);
                    this.activity.gestureDetector.onTouchEvent(event);
                }
                // Copies of the press, reset to pointer-down, are kept so the note menu and the
                // image view can each replay it later.
                this.activity.downEvent = MotionEvent.obtain(event);
                this.activity.downEvent.setAction(5);
                this.activity.touchEvent = MotionEvent.obtain(event);
                this.activity.touchEvent.setAction(5);
                return true;
            }
        }
        if (pointNum == 1) {
            if (this.activity.orderPageHelper != null && ((event.getAction() != MotionEvent.ACTION_DOWN && this.activity.autoReading) || this.activity.orderPageHelper.isTouchInImage(event))) {
                if (this.activity.upEvent != null) {
                    this.activity.orderPageHelper.onViewPagerTouch(this.activity.upEvent);
                    this.activity.upEvent.recycle();
                    this.activity.upEvent = null;
                }
                boolean handled = this.activity.orderPageHelper.onViewPagerTouch(event);
                if (handled) {
                    // Up, cancel and outside end autoReading. Any other handled event keeps it on,
                    // so later moves reach the pager without the image test.
                    if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        this.activity.autoReading = false;
                    } else {
                        this.activity.autoReading = true;
                    }
                    return handled;
                }
            } else {
                this.activity.autoReading = false;
            }
            if (action == 0 && pointNum == 1) {
                // Each single-finger down is saved so the pager can be given it first if a later
                // event is routed there.
                this.activity.upEvent = MotionEvent.obtain(event);
                this.activity.upEvent.setAction(0);
            }
        }
        if (this.activity.isLongPressShowing()) {
            return false;
        }
        return this.activity.gestureDetector.onTouchEvent(event);
    }
}
