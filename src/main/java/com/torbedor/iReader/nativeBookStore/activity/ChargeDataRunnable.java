/*
 * Carries the parsed charge results onto the UI thread. When run, it first shows the promotion
 * countdown with its start and end dates, and then shows the list of charge items on the
 * listener's activity.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import java.util.List;

class ChargeDataRunnable implements Runnable {
    final ChargeDataListener parent;
    final long countDown;
    final String actStart;
    final String actEnd;
    final List items;

    ChargeDataRunnable(ChargeDataListener parent, long countDown, String actStart, String actEnd, List items) {
        this.parent = parent;
        this.countDown = countDown;
        this.actStart = actStart;
        this.actEnd = actEnd;
        this.items = items;

    }

    @Override
    public void run() {
        parent.charge.showActiveTime(countDown, actStart, actEnd);
        parent.charge.showCharges(items);

    }
}
