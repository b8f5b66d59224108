/*
 * Handles the server's reply to a purchase verification request for VipChargeHelper. On event 5, a
 * JSON reply with code 0 becomes a purchase record built from the item id, order id and pay token.
 * The record is finished as a subscription when params has "is_sub" equal to "1", and as a
 * one-time purchase otherwise. The helper then removes the matching recharge error entry. Other
 * codes and parse errors change nothing.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.k_2;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

import org.json.JSONObject;

class PurchaseResultListener implements OnHttpEventListener {
    final String itemId;
    final String orderId;
    final String payToken;
    final Map params;
    final VipChargeHelper owner;
    
    PurchaseResultListener(final VipChargeHelper helper, final String itemId, final String orderId, final String payToken, final Map query) {
        this.owner = helper;
        this.itemId = itemId;
        this.orderId = orderId;
        this.payToken = payToken;
        this.params = query;
    }
    
    @Override
    public void onHttpEvent(final HttpChannel channel, final int n, final Object o) {
        switch (n) {
            case 0: {
                break;
            }
            case 5: {
                try {
                    // optInt yields 0 when code is absent, so a reply without code is treated as
                    // success.
                    if (new JSONObject((String)o).optInt("code") == 0) {
                        final k_2 purchaseInfo = new k_2(this.itemId, this.orderId, this.payToken);
                        if ("1".equals(this.params.get("is_sub"))) {
                            this.owner.finishSubscription(purchaseInfo);
                        }
                        else {
                            this.owner.finishPurchase(purchaseInfo);
                        }
                        // The map itself is changed, so the caller's map also loses "type".
                        this.params.remove("type");
                        this.owner.removeRechargeError(this.owner.buildQueryString(this.params), this.itemId, this.orderId, this.payToken);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }
    }
}
