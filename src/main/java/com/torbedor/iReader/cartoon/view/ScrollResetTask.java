/*
 * Runnable that sets the pager's scroll state to 0, then calls updatePages on it.
 */
package com.torbedor.iReader.cartoon.view;

class ScrollResetTask implements Runnable {
    final CartoonViewPager pager;

    ScrollResetTask(CartoonViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.setScrollState(0);
        pager.updatePages();
    }
}
