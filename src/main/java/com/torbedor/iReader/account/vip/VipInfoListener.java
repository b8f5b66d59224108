/*
 * Receives the VIP page HTTP result. State 5 passes the response to parseVipPage; note the
 * argument order is response first, then the refresh flag, the reverse of parseChargeInfo. State 0
 * passes the same flag to setQueryLoading and then calls refreshPage. Other states are ignored.
 */
package com.torbedor.iReader.account.vip;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

/**
 * VIP信息加载回调监听器
 */
class VipInfoListener implements OnHttpsEventCacheListener {

    final VipPresenter presenter;

    final boolean refresh;

    VipInfoListener(VipPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onHttpEvent(boolean success, int state, Object result) {
        if (state != 0) {
            if (state == 5) {
                String response = (String) result;
                this.presenter.parseVipPage(response, this.refresh);
            }
        } else {
            this.presenter.callback.setQueryLoading(this.refresh);
            this.presenter.callback.refreshPage();
        }
    }
}
