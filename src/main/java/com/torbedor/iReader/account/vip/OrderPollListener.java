/*
 * Receives each order-status poll response for one query URL and attempt number. State 5 passes
 * the response and the unchanged attempt number to the presenter's handleOrderStatus. State 0, a
 * failed request, schedules a retry 3000 ms later on the application handler. That retry counts
 * toward the presenter's three-attempt limit. Other states are dropped.
 */
package com.torbedor.iReader.account.vip;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

/**
 * 订单状态轮询回调监听器
 */
class OrderPollListener implements OnHttpsEventCacheListener {

    final VipPresenter presenter;

    final String orderUrl;

    final int retryCount;

    OrderPollListener(VipPresenter presenter, String orderUrl, int retryCount) {
        this.presenter = presenter;
        this.orderUrl = orderUrl;
        this.retryCount = retryCount;
    }

    @Override
    public void onHttpEvent(boolean success, int state, Object result) {
        if (state != 0) {
            if (state == 5) {
                String response = (String) result;
                this.presenter.handleOrderStatus(this.orderUrl, response, this.retryCount);
            }
        } else {
            IreaderApplication app = IreaderApplication.getInstance();
            app.getHandler().postDelayed(new PollRetryAfterDelayRunnable(this), 3000L);
        }
    }
}
