/*
 * Handles the server's reply to VipPurchaseHelper's notice. Event type 0, a failed request, calls
 * the owner's notifyServer with the same params and purchase. It also records a VIP_Call_Fail
 * event keyed first_ plus the user name, with the SKU or null as value, and sends app message 691.
 * Type 5 parses the body: code 0 leads to the owner's consumeAsync, while another code or a parse
 * error calls notifyServer again.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.Purchase;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;

import java.util.Map;

import org.json.JSONObject;

class VipPurchaseNotifyListener
        implements OnHttpsEventListener {

    final VipPurchaseHelper owner;
    final Map params;
    final Purchase purchase;

    VipPurchaseNotifyListener(VipPurchaseHelper owner, Map params,
                              Purchase purchase) {
        this.owner = owner;
        this.params = params;
        this.purchase = purchase;
    }

    @Override
    public void onHttpEvent(int i, Object object) {
        switch (i) {
            case 0:
                owner.notifyServer(params, purchase);

                BEvent.gaEvent("VIP_Call_Fail", "first_" + Account.getInstance()
                        .getUserName(), purchase == null? "null" : purchase.getSku(), null);

                APP.sendEmptyMessage(691);
                break;

            case 5:
                try {
                    JSONObject result = new JSONObject((String) object);

                    if (result.optInt("code") == 0) {
                        owner.consumeAsync(purchase);

                    } else {
                        owner.notifyServer(params, purchase);

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    owner.notifyServer(params, purchase);

                }

                break;
        }
    }


}
