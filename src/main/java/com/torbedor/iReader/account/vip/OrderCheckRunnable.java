/*
 * Posted task that starts a billing purchase from the order JSON returned by the server. It stops
 * silently if the page is destroyed. It shows a no-service toast when BillingManager has no
 * instance, and a check-failure toast when initFromJson rejects the order. Otherwise it records on
 * VipChargeHelper whether the order is a subscription, and only then calls execute on
 * BillingManager.
 */
package com.torbedor.iReader.account.vip;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.BillingManager;
import com.torbedor.iReader.online.VipChargeHelper;
import com.torbedor.read.R;

import org.json.JSONObject;

/**
 * 订单校验任务
 *
 * - 无支付服务或校验订单失败时弹出提示
 * - 校验通过时根据isSubscribe走订阅或一次性支付
 */
class OrderCheckRunnable implements Runnable {

    final VipHomeFragment page;

    final JSONObject order;

    final boolean isSubscribe;

    OrderCheckRunnable(VipHomeFragment page, JSONObject order, boolean subscribe) {
        this.page = page;
        this.order = order;
        this.isSubscribe = subscribe;
    }

    @Override
    public void run() {
        if (page.isPageDestroyed()) {
            return;
        }
        BillingManager manager = BillingManager.getInstance();
        if (manager == null) {
            APP.showToast(R.string.recharge_no_gp_service_tip);
            return;
        }
        if (!manager.initFromJson(order)) {
            APP.showToast(R.string.vip_order_check_fail);
            return;
        }
        if (isSubscribe) {
            VipChargeHelper.getInstance().setSubscription(true);
            BillingManager.getInstance().execute();
        } else {
            VipChargeHelper.getInstance().setSubscription(false);
            BillingManager.getInstance().execute();
        }
    }
}
