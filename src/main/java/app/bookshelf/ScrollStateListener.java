/*
 * Callback receiving a scrolled view with current and maximum heights, plus state constants.
 */
package app.bookshelf;

import android.view.View;

public interface ScrollStateListener {
    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;

    void onScrollStateChanged(View scrollView, int currentHeight, int maxHeight);
}
