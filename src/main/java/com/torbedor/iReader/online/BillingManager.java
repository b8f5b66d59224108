package com.torbedor.iReader.online;

import android.text.TextUtils;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Purchase;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.APP;

import app.fee.FeeItem;
import app.fee.RechargeManager;
import app.sync.GooglePayManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The Google Play charge ("googleplaypay") among the fee items a charging order can pick: it hands the
 * order's charging data to GooglePayManager, which runs the Play purchase.
 */
public class BillingManager extends FeeItem {

    private static final BillingManager instance = new BillingManager();

    private JSONObject data;

    public static BillingManager getInstance() {
        return instance;
    }

    /**
     * Whether the Play billing service is connected, so a purchase can start.
     */
    public boolean isEnabled() {
        return GooglePayManager.getInstance().isServiceConnected();
    }

    /**
     * Keeps the charging data; false without a connected billing service or without a product id.
     */
    @Override
    public boolean initFromJson(JSONObject json) {
        data = json;
        return json != null && isEnabled() && !TextUtils.isEmpty(json.optString("ProductId"));
    }

    @Override
    public void execute() {
        GooglePayManager.getInstance().startPayFromH5(data);
    }

    /**
     * The in-app billing helper that queries and consumes the Play purchases of the VIP charge (VipChargeHelper).
     */
    private final IabHelper iabHelper = new IabHelper();

    /**
     * The product id of the kept charging data; null before any charging data.
     */
    public String getProductId() {
        return data == null ? null : data.optString("ProductId");
    }

    /**
     * The sign sent with a purchase result ("notify_sign"): the app's hash of the result's ordinal followed by the
     * purchase JSON (nothing for no purchase), the two values posted beside it as "result" and "purchase".
     */
    public String computeResultHash(RechargeManager.PayStatus result, Purchase purchase) {
        return Security.hash(result.ordinal() + (purchase == null ? "" : purchase.getOriginalJson()));
    }

    /**
     * Queries the Play purchases (and the details of these products when querySkuDetails) for the listener.
     */
    public void queryInventory(boolean querySkuDetails, List<String> moreSkus,
                               IabHelper.QueryInventoryFinishedListener listener) {
        iabHelper.queryInventoryAsync(querySkuDetails, moreSkus, listener);
    }

    /**
     * Consumes a one-time purchase, so that it can be bought again; the listener gets the result.
     */
    public void consumeAsync(Purchase purchase, IabHelper.OnConsumeFinishedListener listener) {
        iabHelper.consumeAsync(purchase, listener);
    }

    /**
     * Reports a paid purchase to AppsFlyer as a purchase event: its product and its amount, which the product id
     * ends with ("..._4d99" is 4.99, as GooglePayManager reads it).
     */
    public void reportAppsFlyerRevenue(Purchase purchase) {
        if (purchase == null) {
            return;
        }
        String sku = purchase.getSku();
        String[] parts = sku == null ? new String[0] : sku.split("_");
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.CONTENT_ID, sku);
        values.put(AFInAppEventParameterName.REVENUE, parts.length == 0 ? "" : parts[parts.length - 1].replace("d", "."));
        AppsFlyerLib.getInstance().trackEvent(APP.getAppContext(), AFInAppEventType.PURCHASE, values);
    }
}
