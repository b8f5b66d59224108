/*
 * Singleton subclass of VipFeeHelper whose onPurchaseSuccess notifies the server of a finished
 * store purchase. It builds first-report params with type 0, is_sub fixed at 0, the SUCCESS
 * ordinal of BillingManager.ResultCode, and the raw purchase JSON or an empty string. It adds
 * BillingManager's result hash and posts them with a VipPurchaseNotifyListener, which decides what
 * happens next.
 */
package com.torbedor.iReader.online;

import com.android.vending.billing.util.Purchase;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.Map;

public class VipPurchaseHelper extends VipFeeHelper {

    // 定义log tag
    public static final String TAG2 = "FeeVipHelper";

    private static VipPurchaseHelper instance;
    private boolean busy = false;

    private VipPurchaseHelper() {
    }

    public static VipPurchaseHelper getInstance() {
        if (instance == null) {
            // Locks on VipChargeHelper.class rather than this class, so creation of both
            // singletons shares one lock.
            synchronized (VipChargeHelper.class) {
                if (instance == null) {
                    instance = new VipPurchaseHelper();
                }
            }
        }

        return instance;
    }

    @Override
    protected void onPurchaseSuccess(Purchase purchaseInfo) {
        APP.showProgressDialog(APP.getString(R.string.progressing));

        // 通知服务器
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "0");
        params.put("is_sub", "0");
        params.put("result", String.valueOf(BillingManager.ResultCode.SUCCESS
                .ordinal()));

        params.put("purchase",
                purchaseInfo == null ? "" : purchaseInfo.getOriginalJson());
        params.put("notify_sign", BillingManager.getInstance()
                .computeResultHash(BillingManager.ResultCode.SUCCESS, purchaseInfo));

        RequestUtil.onPostData(
                "https://api.bookstore.example/account/charge/notify/android", params,
                new VipPurchaseNotifyListener(this, params, purchaseInfo));
    }

}
