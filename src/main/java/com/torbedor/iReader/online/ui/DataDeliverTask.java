/*
 * Runnable posted by OnlineTaskCallback that passes a loaded navigation list to the cover view's
 * updateItems on the handler's thread.
 */
package com.torbedor.iReader.online.ui;

import java.util.List;

class DataDeliverTask implements Runnable {

    final OnlineTaskCallback callback;
    final List items;

    DataDeliverTask(OnlineTaskCallback onlineTaskCallback, List items1) {
        this.callback = onlineTaskCallback;
        this.items = items1;
    }

    @Override
    public void run() {
        this.callback.coverView.updateItems(this.items);
    }
}
