/*
 * Receives the charge-info HTTP result for VipPresenter. State 0 reports an order failure through
 * the presenter's callback. State 5 first hides the progress indicator, then passes the refresh
 * flag and the response string to parseChargeInfo. Any other state is ignored.
 */
package com.torbedor.iReader.account.vip;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

/**
 * 充值信息请求回调监听器
 */
class ChargeInfoListener implements OnHttpsEventCacheListener {

    final VipPresenter presenter;

    final boolean refresh;

    ChargeInfoListener(VipPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onHttpEvent(boolean success, int state, Object result) {
        if (state != 0) {
            if (state == 5) {
                String response = (String) result;
                this.presenter.callback.hideProgress();
                this.presenter.parseChargeInfo(refresh, response);
            }
        } else {
            this.presenter.callback.onOrderFail();
        }
    }
}
