/*
 * Delayed re-query for an order the server still reports as pending. Passing the attempt number
 * plus one lets queryOrderStatus stop once the count passes 3.
 */
package com.torbedor.iReader.account.vip;

/**
 * 订单状态轮询重试任务
 */
class PollRetryTask implements Runnable {

    final VipPresenter presenter;

    final String orderUrl;

    final int retryCount;

    PollRetryTask(VipPresenter presenter, String orderUrl, int retryCount) {
        this.presenter = presenter;
        this.orderUrl = orderUrl;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        this.presenter.queryOrderStatus(this.orderUrl, this.retryCount + 1);
    }
}
