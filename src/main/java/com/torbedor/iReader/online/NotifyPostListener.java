/*
 * Handles the server reply to a stored order replayed by VipFeeHelper.retryPending. Only event 5
 * is read: when the JSON body has code 0, the purchase is rebuilt from the stored type, JSON and
 * signature, reported as success when is_sub is "1" or consumed otherwise, and the matching stored
 * record is removed. A nonzero code or parse error leaves the record for a later retryPending.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.Purchase;
import com.torbedor.net.OnHttpsEventListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * Listener for the notification POST of a stored order.
 */
class NotifyPostListener implements OnHttpsEventListener {

    final VipFeeHelper owner;
    final String itemType;
    final String purchaseInfo;
    final String signature;
    final Map postParam;

    NotifyPostListener(VipFeeHelper owner, String itemType, String purchaseInfo, String signature, Map postParam) {
        this.owner = owner;
        this.itemType = itemType;
        this.purchaseInfo = purchaseInfo;
        this.signature = signature;
        this.postParam = postParam;
    }

    @Override
    public void onHttpEvent(int event, Object obj) {
        switch (event) {
            case 5: {
                try {
                    String json = (String) obj;
                    JSONObject object = new JSONObject(json);
                    int code = object.optInt("code");
                    if (code == 0) {
                        Purchase purchaseInfo = new Purchase(itemType, this.purchaseInfo, signature);
                        if ("1".equals(postParam.get("is_sub"))) {
                            owner.notifySuccessAsync(purchaseInfo);
                        } else {
                            owner.consumeAsync(purchaseInfo);
                        }
                        // type was added only for this post; removing it lets buildQuery rebuild
                        // the query as it was saved.
                        postParam.remove("type");
                        owner.removeRecharge(owner.buildQuery(postParam), itemType, this.purchaseInfo, signature);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
