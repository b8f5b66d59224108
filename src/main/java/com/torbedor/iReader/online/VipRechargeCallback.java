/*
 * Receives the server reply to VipChargeHelper.reportPurchase. A failed request, a non-zero code
 * or an unparseable body all go to handleRechargeFailure, which stores the notice and starts timed
 * retries. A failed request also sends a VIP_Call_Fail event keyed first_ plus the user name. Code
 * 0 finishes the purchase.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.Purchase;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

import org.json.JSONObject;

// 通知服务器充值结果的回调
class VipRechargeCallback
        implements OnHttpEventListener {

    final VipChargeHelper owner;
    final Map params;
    final Purchase purchase;

    VipRechargeCallback(VipChargeHelper owner, Map params,
                        Purchase purchase) {
        this.owner = owner;
        this.params = params;
        this.purchase = purchase;
    }

    @Override
    public void onHttpEvent(HttpChannel channel, int i, Object object) {
        switch (i) {
            case 0:
                // 失败重传
                owner.handleRechargeFailure(params, purchase);

                BEvent.gaEvent("VIP_Call_Fail", "first_" + Account.getInstance()
                        .getUserName(), purchase == null? "null" : purchase.getSku(), null);
                break;

            case 5:
                try {
                    JSONObject result = new JSONObject((String) object);

                    if (result.optInt("code") == 0) {
                        // The helper's flag is read at reply time rather than stored with the
                        // params, so a setSubscription call in between changes the path;
                        // RetryRechargeCallback instead reads is_sub from the stored params.
                        if (owner.subscription) {
                            owner.finishSubscription(purchase);
                        } else {
                            owner.finishPurchase(purchase);
                        }

                    } else {
                        // 失败重传
                        owner.handleRechargeFailure(params, purchase);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // 失败重传
                    owner.handleRechargeFailure(params, purchase);
                }

                break;
        }
    }
}
