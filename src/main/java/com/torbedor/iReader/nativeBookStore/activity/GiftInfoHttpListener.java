/*
 * Handles the HTTP reply to a sign-in gift request made through an
 * ActivitySign.SignActionListener. On a well-formed success reply it collects the gift ids from
 * gift_info.json_item_detail, leaving out the current gift. It then hands that list and the
 * current gift to a GiftSignRunnable on the UI thread. Every failure path shows the network-error
 * toast and hides the progress dialog: a network error, a nonzero code or an exception while
 * parsing.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class GiftInfoHttpListener implements OnHttpsEventCacheListener {
    final ActivitySign.SignActionListener owner;

    GiftInfoHttpListener(ActivitySign.SignActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(boolean netState, int eType, Object param) {
        // 0 signals a failed request, 5 a received response
        if (eType == 0) {
            APP.showToast(R.string.net_error_toast);
            APP.hideProgressDialog();
        } else if (eType == 5) {
            String json = (String) param;
            try {
                JSONObject jsonObject = new JSONObject(json);
                // getInt throws if code is missing, and a missing body or gift_info causes a
                // NullPointerException; both end in the catch block below.
                if (jsonObject.getInt("code") == 0) {
                    JSONObject body = jsonObject.optJSONObject("body");
                    if (body.optBoolean("successful")) {
                        JSONObject giftInfo = body.optJSONObject("gift_info");
                        JSONArray jsonItemDetail = giftInfo.optJSONArray("json_item_detail");
                        int currentGift = giftInfo.optInt("current_gift");
                        List gifts = new ArrayList();
                        // Example: json_item_detail [3, 7, 3, 9] with current_gift 3 gives gifts
                        // [7, 9], because every occurrence of the current gift is dropped.
                        for (int i = 0; i < jsonItemDetail.length(); i++) {
                            int gift = jsonItemDetail.getInt(i);
                            if (gift != currentGift) {
                                gifts.add(gift);
                            }
                        }
                        // The draw event is logged only if the cached sign state already says
                        // signed; this check runs before GiftSignRunnable marks it signed.
                        if (owner.sign.signBean.isSigned()) {
                            BEvent.gaEvent("signpage", "draw", null, null);
                        }
                        owner.sign.runOnUiThread(new GiftSignRunnable(this, gifts, currentGift));
                        APP.hideProgressDialog();
                    } else {
                        // When successful is false, the sign info is reloaded so the page matches
                        // the server before the error toast shows.
                        owner.sign.loadSignInfo();
                        APP.showToast(R.string.net_error_toast);
                        APP.hideProgressDialog();
                    }
                } else {
                    APP.showToast(R.string.net_error_toast);
                    APP.hideProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                APP.showToast(R.string.net_error_toast);
                APP.hideProgressDialog();
            }
        }
    }
}
