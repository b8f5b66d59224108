/*
 * Drives a VIP purchase through Google Play billing and the notify call to the bookstore server.
 * The listener objects built here receive the billing, inventory and consume callbacks and report
 * back through dispatchResult, which reaches PayResultHandler and then the caller's listener.
 * notifyServer saves the order under one SPHelper key and posts it with retries; on server
 * confirmation the purchase is consumed, or for subscriptions reported directly, and the saved
 * record is removed. retryPending replays saved records that were never confirmed.
 */
package com.torbedor.iReader.online;

import android.text.TextUtils;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Purchase;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import event.EventBusHelper;

public abstract class VipFeeHelper {

    public static final String TAG = "FeeVipHelper";

    /**
     * With retry counting from 1, an order gets at most five notify posts before PAY_FAIL.
     */
    private static final int MAX_RETRY = 5;

    /**
     * Zero: each retry is posted to the handler at once, with no backoff.
     */
    private static final long RETRY_DELAY = 0;

    private static VipChargeHelper vipHelper;

    /**
     * All unconfirmed orders live in one string under this key, as JSON records joined by the
     * separator.
     */
    private final String errorStoreKey = "vip_recharge_error_key";
    // 重充时参数与参数之间的分隔符
    private final String separator = "#";
    // 重充时参数字段名
    private final String postParamKey = "postParam";
    private final String itemTypeKey = "itemType";
    private final String purchaseInfoKey = "jsonPurchaseInfo";
    private final String signatureKey = "signature";

    public static interface PayResultCallback {
        public static final int RESULT_SUCCESS = 0;
        public static final int RESULT_FAILED = -1;

        public void onPayResult(int code, Purchase purchase);
    }

    /**
     * Caller's listener, reached through PayResultHandler; may be null.
     */
    PayResultCallback listener;

    private PayResultCallback resultCallback = new PayResultHandler(this);

    // 是否有待处理的支付
    protected boolean pending = false;

    private IabHelper.OnIabPurchaseFinishedListener billingListener = new PurchaseFinishListener(this);

    IabHelper.QueryInventoryFinishedListener inventoryListener = new InventoryListener(this);

    IabHelper.OnConsumeFinishedListener consumeListener = new ConsumeListener(this);

    /**
     * 设置是否有待处理的支付
     */
    public void setPending(boolean isPending) {
        this.pending = isPending;
    }

    public void setListener(PayResultCallback listener) {
        this.listener = listener;
    }

    protected IabHelper.OnIabPurchaseFinishedListener getBillingListener() {
        return billingListener;
    }

    protected void consumeAsync(final Purchase purchase) {
        IreaderApplication.getInstance().getHandler()
                .post(new ConsumeRunnable(this, purchase));
    }

    // 通知结果的Runnable
    protected void notifySuccessAsync(final Purchase purchase) {
        IreaderApplication.getInstance().getHandler()
                .post(new PaySuccessRunnable(this, purchase));
    }

    /**
     * Every billing and notify path ends here. SUCCESS also fires the VIP purchased event first;
     * PAY_FAIL and CONSUM_FAIL both become RESULT_FAILED.
     */
    void dispatchResult(BillingManager.ResultCode code, Purchase purchase) {
        if (code == BillingManager.ResultCode.SUCCESS) {
            EventBusHelper.onVipPurchased();
            if (resultCallback != null) {
                resultCallback.onPayResult(PayResultCallback.RESULT_SUCCESS, purchase);
            }
        } else {
            if (resultCallback != null) {
                resultCallback.onPayResult(PayResultCallback.RESULT_FAILED, purchase);
            }
        }
    }

    /**
     * Example: notifyServer passes 1; after attempts 1 to 5 fail, the listener calls this with 6,
     * which exceeds MAX_RETRY and dispatches PAY_FAIL with a rebuilt purchase. If the Purchase
     * constructor throws there, nothing is dispatched.
     */
    final void retryNotify(Map<String, String> postParam, final String itemType,
                                  final String purchaseInfo, final String signature, final int retry) {
        if (retry > MAX_RETRY) {
            try {
                dispatchResult(BillingManager.ResultCode.PAY_FAIL, new Purchase(itemType, purchaseInfo, signature));
            } catch (Exception e) {

            }
            return;
        }
        IreaderApplication.getInstance().getHandler()
                .postDelayed(new RetryPostRunnable(this, postParam, itemType, purchaseInfo, signature, retry), RETRY_DELAY);
    }

    /**
     * Saving before the first post keeps the order for retryPending if notification never
     * succeeds; it is removed only when the server answers code 0.
     */
    protected void notifyServer(Map<String, String> postParam, Purchase p) {
        postParam.remove("type");//重传不需要设置type，移除
        saveRecharge(postParam, p);
        retryNotify(postParam, p.getItemType(), p.getOriginalJson(), p.getSignature(), 1);
    }

    // 持久化支付支付成功但是通知服务器失败的order，以便于重试
    private void saveRecharge(Map<String, String> postParam, Purchase p) {
        // Appending means saving the same order twice leaves two records.
        try {
            JSONObject array = new JSONObject();
            array.put(postParamKey, buildQuery(postParam));
            array.put(itemTypeKey, p.getItemType());
            array.put(purchaseInfoKey, p.getOriginalJson());
            array.put(signatureKey, p.getSignature());

            String string = SPHelper.getInstance().getString(errorStoreKey, null);
            if (TextUtils.isEmpty(string)) {
                string = array.toString();
            } else {
                string = string + separator + array.toString();
            }
            SPHelper.getInstance().setString(errorStoreKey, string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 当且仅当重传成功时，把该条记录删除
    void removeRecharge(String postParam, String itemType, String purchaseInfo, String signature) {
        // saveRecharge puts the same four keys in the same order, so an unchanged record
        // serializes to identical text; every equal record, duplicates included, is dropped.
        if (postParam == null) {
            return;
        }
        try {
            String string = SPHelper.getInstance().getString(errorStoreKey, null);
            if (TextUtils.isEmpty(string)) {
                return;
            }

            JSONObject old = new JSONObject();
            old.put(postParamKey, postParam);
            old.put(itemTypeKey, itemType);
            old.put(purchaseInfoKey, purchaseInfo);
            old.put(signatureKey, signature);

            String[] array = string.split(separator);
            string = "";
            for (String str : array) {
                if (TextUtils.isEmpty(str)) {
                    continue;
                }
                if (!old.toString().equals(str)) {
                    if (!TextUtils.isEmpty(string)) {
                        string += separator;
                    }
                    string += str;
                }
            }
            SPHelper.getInstance().setString(errorStoreKey, string);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: a map holding a=1 then b=2 gives "a=1&b=2"; a null or empty map gives "". Values
     * are not URL-encoded.
     */
    String buildQuery(Map<String, String> postParams) {
        String allParams = "";
        if (postParams != null && postParams.size() != 0) {
            StringBuilder paramBuilder = new StringBuilder();
            for (String key : postParams.keySet()) {
                paramBuilder.append(key).append("=").append(postParams.get(key)).append("&");
            }
            allParams = paramBuilder.toString();
            if (allParams.endsWith("&")) {
                allParams = allParams.substring(0, allParams.length() - 1);
            }
        }
        return allParams;
    }

    /**
     * Returns null for an empty string. A piece is kept only if it splits on = into exactly two
     * parts, so "a=1&b=&c=x=y" yields only a=1.
     */
    private Map<String, String> parseQuery(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Map<String, String> postParam = new LinkedHashMap<>();
        String[] array = str.split("&");
        if (array.length > 0) {
            for (String s : array) {
                if (s.contains("=")) {
                    String[] a = s.split("=");
                    if (a.length == 2) {
                        postParam.put(a[0], a[1]);
                    }
                }
            }
        }
        return postParam;
    }

    // 检查是否有待切消息，并且重传至服务器
    public void retryPending() {
        try {
            String string = SPHelper.getInstance().getString(errorStoreKey, null);
            if (TextUtils.isEmpty(string)) {
                return;
            }

            // A record is kept only if it parses, no later record has the same postParam and every
            // later record parses. Example: records A, B, A2 where A and A2 share a query keep B
            // and A2.
            String[] split = string.split(separator);
            string = "";
            // 删除相同的postParam
            for (int a = 0; a < split.length; a++) {
                String s_a = split[a];
                // 无法解析的记录不保留
                boolean same = true;
                // 向后查找
                try {
                    JSONObject array_a = new JSONObject(s_a);
                    boolean found = false;
                    for (int i = a + 1; i < split.length; i++) {
                        String s_i = split[i];
                        try {
                            JSONObject array_i = new JSONObject(s_i);
                            if (!array_a.optString(postParamKey, "").equals(array_i.optString(postParamKey, ""))) {
                                continue;
                            }
                        } catch (Exception e) {

                        }
                        // 后面有相同的postParam，或后面的记录无法解析
                        found = true;
                    }
                    same = found;
                } catch (Exception e) {
                }

                if (!same && !TextUtils.isEmpty(s_a)) {
                    if (!TextUtils.isEmpty(string)) {
                        string += separator;
                    }
                    string += s_a;
                }
            }

            SPHelper.getInstance().setString(errorStoreKey, string);
            String string2 = SPHelper.getInstance().getString(errorStoreKey, null);
            if (TextUtils.isEmpty(string2)) {
                return;
            }

            // Each remaining record is posted once; NotifyPostListener removes it only on code 0,
            // otherwise it waits for the next call. A record that fails, including one with an
            // empty query, is printed and skipped.
            String[] array = string2.split(separator);
            for (String s : array) {
                try {
                    JSONObject json = new JSONObject(s);
                    String postParamStr = json.optString(postParamKey);
                    final String itemType = json.optString(itemTypeKey);
                    final String purchaseInfo = json.optString(purchaseInfoKey);
                    final String signature = json.optString(signatureKey);
                    postNotify(parseQuery(postParamStr), itemType, purchaseInfo, signature);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts once with no retry count; the same map goes to the listener, which later removes type
     * from it.
     */
    private void postNotify(Map<String, String> postParam, final String itemType,
                           final String purchaseInfo, final String signature) {
        postParam.put("type", "1");
        RequestUtil.onPostData("https://api.bookstore.example/account/charge/notify/android", postParam,
                new NotifyPostListener(this, itemType, purchaseInfo, signature, postParam));
    }

    /**
     * Receives a purchase either just bought or found already owned by the inventory query.
     */
    abstract void onPurchaseSuccess(Purchase purchase);

}
