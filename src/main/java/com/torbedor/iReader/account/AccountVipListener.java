/*
 * Handles HTTP results for an Account: for message id 5 it parses the result string as JSON, reads
 * body.user_vip_info, and sets the account's user mode to the VIP level, or to -1 when no VIP info
 * is built.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.account.vip.VipAccountInfo;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

import org.json.JSONObject;

class AccountVipListener implements OnHttpsEventCacheListener {

    final Account account;

    AccountVipListener(Account account) {
        this.account = account;
    }

    @Override
    public void onHttpEvent(boolean fromCache, int msgId, Object result) {
        if (msgId == 5) {
            try {
                String json = (String) result;
                // optJSONObject returns null for a missing key, so a response without body throws
                // on the second call; the empty catch then leaves the user mode unchanged.
                VipAccountInfo info = VipAccountInfo.fromJson(new
                        JSONObject(json).optJSONObject("body").optJSONObject("user_vip_info"));
                if (info != null) {
                    account.setUserMode(info.getLevel());
                } else {
                    account.setUserMode(-1);
                }
            } catch (Exception e) {
            }
        }
    }
}
