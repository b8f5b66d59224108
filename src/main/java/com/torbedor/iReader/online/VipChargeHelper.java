/*
 * Drives the server side of a VIP recharge. BillingFinishListener passes a finished store purchase
 * to reportPurchase, which posts a notice. VipRechargeCallback then either finishes it, consuming
 * one-time items and dispatching subscriptions directly, or stores the notice and schedules timed
 * retries. Failed notices live in one preference string as JSON records joined by #; a successful
 * retry removes its record, and retryPendingRecharges dedupes and resends the rest. The
 * singleton's subscription flag and ChargeCallback are shared by every listener class, so set them
 * before the purchase flow starts.
 */
package com.torbedor.iReader.online;

import android.text.TextUtils;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Purchase;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import event.EventBusHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.fee.RechargeManager;

/**
 * 会员 充值辅助类
 */
public class VipChargeHelper {

    /**
     * 消费、请求结果回调
     */
    public interface ChargeCallback {
        /**
         * dispatchResult passes RESULT_SUCCESS only for PayStatus.SUCCESS and RESULT_FAILURE for
         * every other status, along with the purchase or null.
         */
        public static final int RESULT_SUCCESS = 0;
        public static final int RESULT_FAILURE = -1;

        public void onResult(int code, Purchase iap);
    }

    // 定义log tag
    public static final String TAG = "FeeVipHelper";

    private static VipChargeHelper instance;

    // 充值失败的错误存储key
    private final String errorStoreKey = "vip_recharge_error_key";
    // 复数的多个充值失败订单的分隔符
    private final String separator = "#";
    // 支付请求参数缓存Key
    private final String postParamKey = "postParam";
    // 支付商品类型缓存Key
    private final String itemTypeKey = "itemType";
    // 支付商品信息缓存Key
    private final String purchaseInfoKey = "jsonPurchaseInfo";
    // 支付签名信息缓存Key
    private final String signatureKey = "signature";
    /**
     * retryLater starts at count 1 and stops above 3, so a failed notice gets at most three
     * retries, each sent 60 seconds after the previous failure, before PAY_FAIL is dispatched.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static final long RETRY_DELAY_MS = 60 * 1000;
    /**
     * Read when reportPurchase adds is_sub=1 and again by VipRechargeCallback when the reply
     * arrives, so it should not change between the two.
     */
    boolean subscription = false;

    /**
     * May be null; dispatchResult then still posts the VIP-changed event on success but reports
     * nothing.
     */
    private ChargeCallback callback;
    private IabHelper.OnIabPurchaseFinishedListener purchaseListener = new BillingFinishListener(
            this);
    /**
     * Package-private so the listener classes can reach them: BillingFinishListener passes this
     * one to the inventory query, and PurchaseSuccessTask passes acknowledgeListener to the
     * consume.
     */
    IabHelper.QueryInventoryFinishedListener consumeListener = new ConsumeFinishListener(
            this);
    IabHelper.OnConsumeFinishedListener acknowledgeListener = new AcknowledgeListener(this);

    private VipChargeHelper() {
    }

    public static VipChargeHelper getInstance() {
        if (instance == null) {
            synchronized (VipChargeHelper.class) {
                if (instance == null) {
                    instance = new VipChargeHelper();
                }
            }
        }

        return instance;
    }

    public void setSubscription(boolean subscribe) {
        subscription = subscribe;
    }

    public void setCallback(ChargeCallback callback) {
        this.callback = callback;
    }

    protected IabHelper.OnIabPurchaseFinishedListener getPurchaseListener() {
        return this.purchaseListener;
    }


    // 通知服务器
    void reportPurchase(Purchase iap) {
        // Sends the first notice with type 0, the SUCCESS ordinal, the raw purchase JSON (or an
        // empty string for null) and a BillingManager hash. VipRechargeCallback keeps this same
        // map, which a failure later stores and reuses for retries.
        APP.showProgressDialog(APP.getString(R.string.progressing));

        // 通知服务器
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "0");
        if (this.subscription)
            params.put("is_sub", "1");

        params.put("result", String.valueOf(RechargeManager.PayStatus.SUCCESS
                .ordinal()));

        params.put("purchase",
                iap == null ? "" : iap.getOriginalJson());
        params.put("notify_sign", BillingManager.getInstance()
                .computeResultHash(RechargeManager.PayStatus.SUCCESS, iap));

        RequestUtil.onPostData(
                "https://api.bookstore.example/account/charge/notify/android", params,
                new VipRechargeCallback(this, params, iap));
    }







    /**
     * Posts a server-accepted one-time purchase to the application handler; the ChargeCallback
     * hears the result only after PurchaseSuccessTask's consume finishes.
     */
    final void finishPurchase(Purchase iap) {
        Runnable tk = new PurchaseSuccessTask(this, iap);
        IreaderApplication.getInstance().getHandler().post(tk);
    }

    /**
     * Subscriptions are not consumed: SubscribeSuccessTask dispatches SUCCESS directly.
     */
    final void finishSubscription(Purchase iap) {
        Runnable tk = new SubscribeSuccessTask(this, iap);
        IreaderApplication.getInstance().getHandler().post(tk);
    }


    void dispatchResult(RechargeManager.PayStatus result, Purchase iap) {
        if (result == RechargeManager.PayStatus.SUCCESS) {
            EventBusHelper.notifyVipChanged();
            if (callback != null)
                callback.onResult(ChargeCallback.RESULT_SUCCESS, iap);
        } else {
            if (callback != null)
                callback.onResult(ChargeCallback.RESULT_FAILURE, iap);
        }
    }



    final void retryLater(Map<String, String> params, String itemType,
                          String purchaseInfo, String signature, int count) {
        // Example: when the third retry fails, count 4 arrives here, exceeds 3, and PAY_FAIL is
        // dispatched with nothing more scheduled; the stored record is kept for
        // retryPendingRecharges. The Purchase constructor parses the JSON and may throw, which the
        // catch absorbs.
        if (count > MAX_RETRY_COUNT) {
            try {
                dispatchResult(RechargeManager.PayStatus.PAY_FAIL, new Purchase(itemType, purchaseInfo, signature));
            } catch (Exception e) {

            }
            return;
        }

        Runnable tk = new RetryRechargeTask(this, params, itemType,
                purchaseInfo, signature, count);
        IreaderApplication.getInstance().getHandler().postDelayed(tk, RETRY_DELAY_MS);
    }


    void handleRechargeFailure(Map<String, String> params, Purchase purchase) {
        // 重试时去掉type字段，存储的信息 param 会保存去掉这个字段
        params.remove("type");
        // Saving before scheduling leaves a record that retryPendingRecharges can resend even if
        // every timed retry fails.
        saveRechargeError(params, purchase);
        retryLater(params, purchase.getItemType(), purchase.getOriginalJson(),
                purchase.getSignature(), 1);
    }

    // 保存失败的充值记录
    private void saveRechargeError(Map<String, String> params, Purchase purchase) {
        // Appends one JSON record of the query string and the three raw purchase fields, joined
        // with # to any saved ones, so two failures give recordA#recordB. No duplicate check
        // happens here; retryPendingRecharges removes duplicates later.
        try {
            JSONObject json = new JSONObject();
            String paramStr = buildQueryString(params);
            json.put(postParamKey, paramStr);
            json.put(itemTypeKey, purchase.getItemType());
            json.put(purchaseInfoKey, purchase.getOriginalJson());
            json.put(signatureKey, purchase.getSignature());

            String savedError = SPHelper.getInstance().getString(errorStoreKey, null);
            String newError = null;
            if (TextUtils.isEmpty(savedError)) {
                newError = json.toString();
            } else {
                newError = savedError + separator + json.toString();
            }
            SPHelper.getInstance().setString(errorStoreKey, newError);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 删除错误的
    void removeRechargeError(String postParam, String itemType, String infoJson, String signature) {
        // Matching is by exact string, so the record is rebuilt with the same four keys in the
        // same order as saveRechargeError. Every equal segment and every empty one is dropped, and
        // the rest are rejoined with #; an empty string is stored when none remain.
        if (postParam == null) {
            return;
        }

        try {
            String savedError = SPHelper.getInstance().getString(errorStoreKey, null);
            if (TextUtils.isEmpty(savedError)) {
                return ;
            }

            JSONObject json = new JSONObject();
            json.put(postParamKey, postParam);
            json.put(itemTypeKey, itemType);
            json.put(purchaseInfoKey, infoJson);
            json.put(signatureKey, signature);

            String[] errorRecords = savedError.split(separator);
            String newRecords = "";
            for (String aErrorRecord : errorRecords) {
                if (!TextUtils.isEmpty(aErrorRecord)
                        && !json.toString().equals(aErrorRecord)) {
                    if (!TextUtils.isEmpty(newRecords)) {
                        newRecords += separator;
                    }
                    newRecords += aErrorRecord;
                }
            }

            SPHelper.getInstance().setString(errorStoreKey,
                    newRecords);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String buildQueryString(Map<String, String> params) {
        // Joins entries as key=value separated by & in the map's iteration order, without
        // encoding, so type=0 and is_sub=1 give type=0&is_sub=1 or the reverse. Null or empty maps
        // give an empty string.
        if (params == null || params.size() == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (String key : params.keySet()) {
            builder.append(key).append("=").append(params.get(key)).append("&");
        }
        String aStr = builder.toString();
        if (aStr.endsWith("&")) {
            aStr = aStr.substring(0, aStr.length() - 1);
        }

        return aStr;
    }

    private Map<String, String> parseQueryString(String queryStr) {
        // Reverses buildQueryString into an insertion-ordered map, or returns null for empty
        // input. A segment is kept only when splitting on = gives exactly two parts, so a=1 stays
        // while a= and a=1=2 are dropped.
        if (TextUtils.isEmpty(queryStr)) {
            return null;
        }

        Map<String, String> map = new LinkedHashMap<String, String>();
        String[] paramStrs = queryStr.split("&");
        if (paramStrs.length > 0) {
            for (String aParamStr : paramStrs) {
                if (aParamStr.contains("=")) {
                    String[] paramArr = aParamStr.split("=");
                    if (paramArr.length == 2) {
                        map.put(paramArr[0], paramArr[1]);
                    }
                }
            }
        }

        return map;
    }

    /**
     * Description 重新提交所有充值失败的订单
     *
     */
    public void retryPendingRecharges() {
        // Works in two passes: the stored string is first rewritten without duplicates, then read
        // back, and each record is resent through resendRecharge. A record that fails in the
        // second pass is only logged.
        try {
            String savedError = SPHelper.getInstance().getString(errorStoreKey, null);
            if (TextUtils.isEmpty(savedError)) {
                return ;
            }

            String[] errorRecords = savedError.split(separator);
            // remove the duplicated records first
            String newSavedError = "";
            int index = 0;
            for (String aErrorRecord : errorRecords) {
                // 无法解析的记录同样视为重复而丢弃
                boolean duplicatd = true;
                try {
                    JSONObject aJsonError = new JSONObject(aErrorRecord);
                    boolean found = false;
                    // Only later records are compared, so among records with the same postParam
                    // the last one survives: A(p1)#B(p2)#C(p1) keeps B#C. A later record that
                    // fails to parse also counts as a match.
                    for (int i = index + 1; i < errorRecords.length; i++) {
                        try {
                            JSONObject bJsonError = new JSONObject(errorRecords[i]);
                            if (!aJsonError.optString(postParamKey, "").equals(bJsonError.optString(postParamKey, ""))) {
                                continue;
                            }
                        } catch (Exception e) {

                        }
                        found = true;
                    }
                    duplicatd = found;
                } catch (Exception e) {

                }
                ++index;

                if (!duplicatd && !TextUtils.isEmpty(aErrorRecord)) {
                    if (!TextUtils.isEmpty(newSavedError)) {
                        newSavedError += separator;
                    }
                    newSavedError += aErrorRecord;
                }
            }
            SPHelper.getInstance().setString(errorStoreKey, newSavedError);

            String savedError2 = SPHelper.getInstance().getString(errorStoreKey, null);
            if (TextUtils.isEmpty(savedError2)) {
                return ;
            }

            String[] errorRecords2 = savedError2.split(separator);
            for (String aErrorRecord2 : errorRecords2) {
                try {
                    JSONObject json = new JSONObject(aErrorRecord2);
                    String postParama = json.optString(postParamKey);
                    String itemType = json.optString(itemTypeKey);
                    String infoJson = json.optString(purchaseInfoKey);
                    String signature = json.optString(signatureKey);

                    Map<String, String> map = parseQueryString(postParama);
                    // The stored query string lacks type; resendRecharge adds it back as 1.
                    this.resendRecharge(map, itemType, infoJson, signature);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 重新提交
    private void resendRecharge(Map<String, String> params, String itemType,
                                String purchaseInfo, String signature) {
        // Uses the same endpoint and type as RetryRechargeTask, but replies go to
        // PurchaseResultListener and no timed retry is scheduled here.
        params.put("type", "1");
        RequestUtil.onPostData(
                "https://api.bookstore.example/account/charge/notify/android", params,
                new PurchaseResultListener(this, itemType, purchaseInfo, signature, params));
    }


}
