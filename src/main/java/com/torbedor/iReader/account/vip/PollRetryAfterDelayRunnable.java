/*
 * Delayed retry for a failed poll request: it re-queries the same URL with the listener's attempt
 * number plus one.
 */
package com.torbedor.iReader.account.vip;

class PollRetryAfterDelayRunnable implements Runnable {

    final OrderPollListener listener;

    PollRetryAfterDelayRunnable(OrderPollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.presenter.queryOrderStatus(this.listener.orderUrl, this.listener.retryCount + 1);
    }
}
