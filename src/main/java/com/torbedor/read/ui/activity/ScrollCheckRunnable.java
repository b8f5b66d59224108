/*
 * Tracks a GuideScrollView's scrolling: pendingDirection holds the scrollY seen at the last check,
 * and while it keeps changing, the content is scrolled and autoScrollTask is reposted 500 ms
 * later.
 */
package com.torbedor.read.ui.activity;

class ScrollCheckRunnable implements Runnable {

    final GuideScrollView scrollView;

    ScrollCheckRunnable(GuideScrollView scr) {
        scrollView = scr;
    }

    public void run() {
        scrollView.dragging = true;
        // An unchanged scrollY, such as 300 then 300, means scrolling stopped, so the stored value
        // resets to 0.
        if (scrollView.pendingDirection == scrollView.getScrollY()) {
            scrollView.pendingDirection = 0;
            scrollView.handler.removeCallbacks(scrollView.autoScrollTask);
        } else {
            scrollView.pendingDirection = scrollView.getScrollY();
            scrollView.scrollContent();
            scrollView.handler.postDelayed(scrollView.autoScrollTask, 500L);
        }
    }
}
