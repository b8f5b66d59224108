/*
 * Handles the server reply to a notice resent by RetryRechargeTask. A failed request, a code other
 * than 0 or an unparseable body schedules the next attempt through retryLater with retryCount plus
 * one, and a failed request also sends a VIP_Call_Fail event. Code 0 finishes the purchase or
 * subscription, chosen by the stored is_sub parameter, and deletes the stored failure record.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.Purchase;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

import org.json.JSONObject;

class RetryRechargeCallback  implements OnHttpEventListener
{
    final RetryRechargeTask task;
    RetryRechargeCallback(RetryRechargeTask task)
    {
        this.task = task;
    }

    @Override
    public void onHttpEvent(HttpChannel channel, int i, Object object)
    {
        switch (i) {
            case 0:
                // 失败重传
                task.owner.retryLater(task.params, task.itemType, task.purchaseInfo, task.signature, task.retryCount + 1);
                // 失败统计.
                String ga_id = "retry_" + String.valueOf(task.retryCount ) + "_"
                        + Account.getInstance().getUserName();

                // The event id names the attempt and the user, so retryCount 2 and user u give
                // retry_2_u; the value is the productId from the stored purchase JSON, or unknow
                // when it cannot be read.
                String gvalue = "unknow";
                try {

                    JSONObject obj = new JSONObject((String) task.params.get("purchase"));

                    gvalue = obj.optString("productId");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                BEvent.gaEvent("VIP_Call_Fail", ga_id, gvalue, null);
                break;

            case 5:
                try {
                    JSONObject result = new JSONObject((String) object);

                    if (result.optInt("code") == 0) {
                        // Rebuilt from the raw fields the task carries, since the task holds no
                        // Purchase object.
                        final Purchase purchase = new Purchase(task.itemType,
                                task.purchaseInfo, task.signature);
                        if ("1".equals(task.params.get("is_sub"))) {
                            task.owner.finishSubscription(purchase);
                        } else {
                            task.owner.finishPurchase(purchase);
                        }

                        // 充值成功，需要删除充值记录
                        task.params.remove("type");
                        // Removing type first makes this query string match the one
                        // saveRechargeError stored without type, after RetryRechargeTask had put
                        // it back for sending.
                        task.owner.removeRechargeError(task.owner.buildQueryString(task.params), task.itemType, task.purchaseInfo, task.signature);

                    } else {
                        task.owner.retryLater(task.params, task.itemType, task.purchaseInfo, task.signature, task.retryCount + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    task.owner.retryLater(task.params, task.itemType, task.purchaseInfo, task.signature, task.retryCount + 1);
                }
                break;
        }
    }
}
