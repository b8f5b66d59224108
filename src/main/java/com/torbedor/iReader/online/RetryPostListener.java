/*
 * Handles the reply to each notify post made by RetryPostRunnable and decides whether to stop or
 * try again. Event 5 with JSON code 0 completes the order: the purchase is rebuilt, reported as
 * success or consumed, and its stored record removed. A failed request (event 0), a nonzero code
 * or an unreadable body calls retryNotify with the count one higher, which gives up with PAY_FAIL
 * once the count passes the limit. A failed request also sends an analytics event.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.Purchase;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.net.OnHttpsEventListener;

import org.json.JSONObject;

/**
 * Listener for the retried notification POST.
 */
class RetryPostListener implements OnHttpsEventListener {

    final RetryPostRunnable retryTask;

    RetryPostListener(RetryPostRunnable retryTask) {
        this.retryTask = retryTask;
    }

    @Override
    public void onHttpEvent(int event, Object obj) {
        switch (event) {
            case 0: {
                // request failed
                retryTask.owner.retryNotify(retryTask.postParam, retryTask.itemType,
                        retryTask.purchaseInfo, retryTask.signature, retryTask.retry + 1);
                // The label carries the failed attempt number and the user name; the value is the
                // product id from the posted purchase JSON.
                BEvent.gaEvent("VIP_Call_Fail", "retry_" + retryTask.retry + "_" + Account.getInstance().getUserName(),
                        getCommodityId(retryTask), null);
                break;
            }
            case 5: {
                try {
                    String json = (String) obj;
                    JSONObject object = new JSONObject(json);
                    int code = object.optInt("code");
                    if (code == 0) {
                        Purchase purchaseInfo = new Purchase(retryTask.itemType, retryTask.purchaseInfo, retryTask.signature);
                        if ("1".equals(retryTask.postParam.get("is_sub"))) {
                            retryTask.owner.notifySuccessAsync(purchaseInfo);
                        } else {
                            retryTask.owner.consumeAsync(purchaseInfo);
                        }
                        // RetryPostRunnable put type in; removing it makes the rebuilt query equal
                        // the one notifyServer saved, so removeRecharge can match the record.
                        retryTask.postParam.remove("type");
                        retryTask.owner.removeRecharge(retryTask.owner.buildQuery(retryTask.postParam),
                                retryTask.itemType, retryTask.purchaseInfo, retryTask.signature);
                    } else {
                        retryTask.owner.retryNotify(retryTask.postParam, retryTask.itemType,
                                retryTask.purchaseInfo, retryTask.signature, retryTask.retry + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    retryTask.owner.retryNotify(retryTask.postParam, retryTask.itemType,
                            retryTask.purchaseInfo, retryTask.signature, retryTask.retry + 1);
                }
                break;
            }
        }
    }

    /**
     * Returns "unknow" when the map has no purchase entry or it is not valid JSON, and an empty
     * string when the JSON lacks productId.
     */
    private String getCommodityId(RetryPostRunnable task) {
        String id = "unknow";
        try {
            String purchase = (String) task.postParam.get("purchase");
            id = new JSONObject(purchase).optString("productId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }
}
