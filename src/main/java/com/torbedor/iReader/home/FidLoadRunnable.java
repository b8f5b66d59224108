/*
 * Posted to the activity's handler, it refreshes the store fragment of the listener's activity on
 * that thread.
 */
package com.torbedor.iReader.home;

// 主线程内刷新页面
class FidLoadRunnable implements Runnable {

    final FidLoadListener owner;

    FidLoadRunnable(FidLoadListener outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        owner.activity.refreshStoreFragment();
    }
}
