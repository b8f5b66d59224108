/*
 * Parses the HTTP reply for one voucher page into VoucherItemBean objects and hands them to the
 * activity together with the page index. A network error, a null reply, a nonzero code or a
 * JSONException each call onPageLoaded with the page and the refresh flag instead.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.VoucherItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VoucherListHttpListener implements OnHttpsEventCacheListener {
    final ActivityVoucherRecoder recoder;
    final int page;
    final boolean refresh;

    VoucherListHttpListener(ActivityVoucherRecoder recoder, int page, boolean refresh) {
        this.recoder = recoder;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void onHttpEvent(boolean netState, int eType, Object param) {
        // 0 signals a failed request, 5 a received response
        if (eType == 0) {
            recoder.onPageLoaded(page, refresh);
        } else if (eType == 5) {
            try {
                String result = (String) param;
                // The check is on param, not result, but both are the same reference, so a null
                // reply stops here before any JSON parsing.
                if (param == null) {
                    recoder.onPageLoaded(page, refresh);
                    return;
                }
                JSONObject jsonObject = new JSONObject(result);

                int rCode = jsonObject.getInt("code");
                if (rCode != 0) {
                    recoder.onPageLoaded(page, refresh);
                    return;
                }
                // The groups are flattened in order: data [{coupon_details:[a,b]}, {},
                // {coupon_details:[c]}] gives items [a, b, c].
                List items = new ArrayList();
                JSONObject body = jsonObject.getJSONObject("body");
                JSONArray data = body.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject couponGroup = data.getJSONObject(i);
                    // A group without coupon_details gives null here and is skipped.
                    JSONArray coupons = couponGroup.optJSONArray("coupon_details");
                    if (coupons == null) {
                        continue;
                    }
                    for (int u = 0; u < coupons.length(); u++) {
                        VoucherItemBean item = VoucherItemBean.parse(coupons.getJSONObject(u));
                        items.add(item);
                    }
                }
                // On success only the items and the page are passed on, not the refresh flag; an
                // empty list is still delivered.
                recoder.onVoucherBeanLoaded(items, page);
            } catch (JSONException e) {
                recoder.onPageLoaded(page, refresh);
            }
        }
    }
}
