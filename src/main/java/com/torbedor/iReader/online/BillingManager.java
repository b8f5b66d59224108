package com.torbedor.iReader.online;

import android.text.TextUtils;

import app.fee.FeeItem;
import app.sync.GooglePayManager;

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
}
