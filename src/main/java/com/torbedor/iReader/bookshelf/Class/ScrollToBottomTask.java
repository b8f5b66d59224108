/*
 * Scrolls the class list's enclosing ScrollView to the bottom, which brings the newly appended
 * editor row into view.
 */
package com.torbedor.iReader.bookshelf.Class;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {
    final AddClickListener listener;

    ScrollToBottomTask(AddClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // This cast throws unless classBody's direct parent is a ScrollView.
        ScrollView s = (ScrollView) listener.layout.classBody.getParent();
        s.fullScroll(ScrollView.FOCUS_DOWN);
        s.postInvalidate();
    }
}
