/*
 * Background task, started by VipPresenter.init through TaskExecutor, that asks VipChargeHelper to
 * retry recharges that are still pending.
 */
package com.torbedor.iReader.account.vip;

import com.torbedor.iReader.online.VipChargeHelper;

/**
 * 服务初始化任务
 */
class ServiceInitRunnable implements Runnable {

    final VipPresenter presenter;

    ServiceInitRunnable(VipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        VipChargeHelper.getInstance().retryPendingRecharges();
    }
}
