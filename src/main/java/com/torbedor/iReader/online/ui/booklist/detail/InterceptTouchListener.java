/*
 * Lets the inline editor keep its own gestures inside the scrolling list. On press, the parent is
 * told not to intercept touches. On release, interception is allowed again.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.MotionEvent;
import android.view.View;

class InterceptTouchListener implements View.OnTouchListener {


    final BookListDetailAdapter adapter;

    InterceptTouchListener(BookListDetailAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning false leaves the event to the editor's normal handling, such as focus and
        // cursor placement.
        return false;
    }
}
