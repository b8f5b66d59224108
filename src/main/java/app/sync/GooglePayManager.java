/*
 * Runs Google Play in-app purchases and subscriptions on top of RechargeManager. startPurchase,
 * startSubscribe and startPayFromH5 build a ParamOnPurchase and pass it to launchBilling, which
 * stores it under a key in paramsByKey, sets requesting and opens the Play purchase flow through
 * BillingManager. Results return through handlePurchaseSuccess (param known) or
 * handleQueriedPurchase (only the Purchase known), which start server-side order creation or
 * subscription checks and report statistics; handlePayResult then consumes one-time products or
 * acknowledges subscriptions and broadcasts the outcome. Unconfirmed purchases are cached in
 * shared preferences under sKeyFailedPayInfo, keyed by purchase token, and recoverPendingPayments
 * replays them, dropping entries older than twelve hours. Billing calls check isServiceConnected,
 * which stays false until startBillingManager has created the BillingManager; release tears it
 * down again.
 */
package app.sync;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.BillingManager;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;
import com.torbedor.read.kt.statistic.model.PayFailure;
import com.torbedor.read.kt.statistic.model.PaySuccess;
import com.torbedor.read.kt.statistic.model.StartPay;
import com.torbedor.read.kt.statistic.model.StartSubscription;
import com.torbedor.read.kt.statistic.model.SubscriptionFailure;
import com.torbedor.read.kt.statistic.model.SubscriptionSuccess;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsCallback;

import app.fee.RechargeManager;

import statistic.TechEventLog;
import li.StatisticsTracker;

import app.reader.session.EventTracker;

import util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayManager extends RechargeManager {
    /**
     * Twelve hours in milliseconds: 12 × 60 × 60 × 1000 = 43,200,000. isPendingExpired drops
     * cached pending purchases older than this.
     */
    public static final long cacheExpireMillis = 12 * 60 * 60 * 1000L;
    /**
     * Eagerly created shared instance returned by getInstance; the constructor is still public,
     * and any other instance would have its own copies of the non-static fields below.
     */
    public static GooglePayManager instance = new GooglePayManager();
    /**
     * Static and volatile, so a change made on any thread is seen at once. startBillingManager
     * sets it before posting the creation, and release clears it so billing can be started again.
     */
    public static volatile boolean billingStarted = false;
    /**
     * Null until the task posted by startBillingManager runs, and null again after release;
     * isServiceConnected treats null as disconnected.
     */
    public BillingManager billingManager;
    /**
     * Holds the purchase token, not the Play order id; it is set whenever handlePayResult sees
     * SUCCESS.
     */
    public String lastOrderId;
    public final String seedKey = "SEED_KEY_PLACEHOLDER";
    public final byte[] encodedPart1 = { 0 };
    public final byte[] encodedPart2 = { 0 };
    public final byte[] encodedPart3 = { 0 };
    public final byte[] encodedPart4 = { 0 };
    public final byte[] encodedPart5 = { 0 };
    public final byte[] encodedPart6 = { 0 };
    public final byte[] encodedPart7 = { 0 };
    public final byte[] encodedPart8 = { 0 };
    public final byte[] encodedPart9 = { 0 };
    public final byte[] encodedPart10 = { 0 };
    public final byte[] encodedPart11 = { 0 };
    public final byte[] encodedPart12 = { 0 };
    public byte[][] encodedParts = { encodedPart1, encodedPart2, encodedPart3, encodedPart4, encodedPart5, encodedPart6, encodedPart7, encodedPart8, encodedPart9, encodedPart10, encodedPart11, encodedPart12 };
    public byte[] encodedSalt = { 0 };
    public final String publicKeyA = "PUBLIC_KEY_A_PLACEHOLDER";
    public final String publicKeyB = "PUBLIC_KEY_B_PLACEHOLDER";
    /**
     * Handed to callers through paymentChannelOf.
     */
    public String paymentChannel = "FeeGooglePlay";
    /**
     * Created lazily in launchBilling, which gives it the current activity for each purchase;
     * release clears it.
     */
    public ActivityTracker payLoader;
    /**
     * Only emptied in release.
     */
    @NonNull
    public final Map<String, String> pendingPurchases = new HashMap<>();
    /**
     * Purchase parameters keyed by ParamOnPurchase.getParamKey. The key is passed into the
     * purchase flow so callbacks can find the param with getParamByKey. Being a concurrent map,
     * reads from billing callbacks and writes from saveParam need no extra locking.
     */
    public ConcurrentHashMap<String, ParamOnPurchase> paramsByKey = new ConcurrentHashMap<>();
    /**
     * Key of the most recent launch; empty means none, and getCurrentParam then returns null.
     */
    public String currentParamKey = "";

    /**
     * Returns the value it stores so it can be used inline.
     */
    public static boolean setBillingStarted(boolean isStarted) {
        billingStarted = isStarted;
        return isStarted;
    }

    public GooglePayManager() {
    }

    public static GooglePayManager getInstance() {
        return instance;
    }

    /**
     * These static pass-throughs expose private members (getCurrentParam, cancelPendingRetry,
     * handleQueriedPurchase, handlePurchaseSuccess and others) and the inherited requesting flag
     * to outside code. stateOf, readState and currentState all return getRechargeType, and the
     * four requesting setters behave identically.
     */
    public static int stateOf(GooglePayManager manager) {
        return manager.getRechargeType();
    }

    public static int readState(GooglePayManager manager) {
        return manager.getRechargeType();
    }

    public static int currentState(GooglePayManager manager) {
        return manager.getRechargeType();
    }

    public static ParamOnPurchase getCurrentParam(GooglePayManager manager) {
        return manager.getCurrentParam();
    }

    public static BillingManager getBillingManager(GooglePayManager manager) {
        return manager.billingManager;
    }

    public static ActivityTracker payLoaderOf(GooglePayManager manager) {
        return manager.payLoader;
    }

    public static void cancelPendingRetryOf(GooglePayManager manager) {
        manager.cancelPendingRetry();
    }

    public static String paymentChannelOf(GooglePayManager manager) {
        return manager.paymentChannel;
    }

    public static boolean setRequesting(GooglePayManager manager, boolean requesting) {
        manager.requesting = requesting;
        return requesting;
    }

    public static boolean updateRequesting(GooglePayManager manager, boolean requesting) {
        manager.requesting = requesting;
        return requesting;
    }

    public static boolean markRequesting(GooglePayManager manager, boolean requesting) {
        manager.requesting = requesting;
        return requesting;
    }

    public static boolean changeRequesting(GooglePayManager manager, boolean requesting) {
        manager.requesting = requesting;
        return requesting;
    }

    public static ParamOnPurchase paramByKeyOf(GooglePayManager manager, String queryKey) {
        return manager.getParamByKey(queryKey);
    }

    public static void ignoreOrderOf(GooglePayManager manager, String orderId) {
        manager.ignoreOrder(orderId);
    }

    public static void notifyPayResultOf(GooglePayManager manager, int resultCode, String productId, boolean isRenew) {
        manager.notifyPayResult(resultCode, productId, isRenew);
    }

    public static void handleQueriedPurchaseOf(GooglePayManager manager, String skuType, Purchase purchase) {
        manager.handleQueriedPurchase(skuType, purchase);
    }

    public static void handlePurchaseSuccessOf(GooglePayManager manager, ParamOnPurchase param, Purchase purchase) {
        manager.handlePurchaseSuccess(param, purchase);
    }

    /**
     * Two guards apply: billingStarted stops repeated posts, and the null check inside the posted
     * task keeps an existing BillingManager if the flag was reset without release destroying it.
     */
    public void startBillingManager() {
        if (billingStarted) {
            return;
        }
        billingStarted = true;
        APP.post(() -> {
            if (billingManager != null) {
                return;
            }
            // The BillingListener receives this instance, so Play callbacks come back here; the
            // public key is read from the google_public_key string resource.
            billingManager = new BillingManager(APP.getAppContext(), getPublicKey(), new BillingListener(this));
        });
    }

    public boolean isServiceConnected() {
        return billingManager != null && billingManager.isServiceConnected();
    }

    private ParamOnPurchase getCurrentParam() {
        if (TextUtils.isEmpty(currentParamKey)) {
            return null;
        }
        return paramsByKey.get(currentParamKey);
    }

    /**
     * Takes the text after the last underscore and turns each d into a decimal point: coins_4d99
     * splits into [coins, 4d99] and yields 4.99. An id without underscores is converted whole. A
     * null or empty id, or one made only of underscores (which splits to an empty array), yields
     * an empty string.
     */
    private String parseAmount(String skuId) {
        if (StringUtil.isNotNullString(skuId)) {
            String[] split = skuId.split("_");
            if (split.length > 0) {
                String priceStr = split[split.length - 1];
                return priceStr.replace("d", ".");
            }
        }
        return "";
    }

    private String getPublicKey(){
        return APP.getString(R.string.google_public_key);
    }

    private String decodeKey(byte[] encodedPart, int offset) {
        byte[] decoded = new byte[encodedPart.length];
        for (int i = 0; i < encodedPart.length; i++) {
            decoded[i] = (byte) (encodedPart[i] ^ offset);
        }
        return new String(decoded);
    }

    /**
     * Queries Play for owned purchases when the service is connected, then replays the locally
     * cached entries; the cache replay runs even when disconnected.
     */
    public void recoverPendingPayments() {
        queryPurchasesIfConnected();
        restorePendingPurchases();
    }

    public void queryPurchasesIfConnected() {
        if (isServiceConnected()) {
            billingManager.queryPurchases();
        }
    }

    public void restorePendingPurchases() {
        // The cache is a JSON object that maps each purchase token to an entry.
        // savePendingPurchase writes full parameters with byQuery false; savePendingOrder writes
        // only sku, isRenew and orderId with byQuery true.
        String keyFailedPayInfo = SPHelper.getInstance().getString("sKeyFailedPayInfo", "");
        try {
            if (StringUtil.isNotNullString(keyFailedPayInfo)) {
                JSONObject info = new JSONObject(keyFailedPayInfo);
                boolean infoChanged = false;

                // Expired entries are removed through this keys iterator, and infoChanged records
                // that the stored string must be rewritten.
                Iterator<String> iterator = info.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject order = info.optJSONObject(key);
                    if (order != null) {
                        // Expired entries are logged as remove_local_cache and dropped rather than
                        // retried. This includes entries without lastTime, whose optLong gives 0
                        // and so an age far above twelve hours.
                        if (isPendingExpired(order)) {
                            iterator.remove();
                            infoChanged = true;

                            Map<String, String> params = new HashMap<>();
                            params.put("t", key);
                            params.put("msg", order.toString());
                            TechEventLog.info(TechEventLog.Category.PAY.name(), "remove_local_cache", params, "invalid");
                            continue;
                        }

                        // Order-only entries carry just sku, token and Play order id, so they go
                        // to the sku-based createFeeOrder or checkSubscription. Full entries
                        // rebuild a ParamOnPurchase below.
                        boolean isOnlyOrder = order.optBoolean("byQuery", false);
                        String sku = order.optString("sku");
                        String orderId = order.optString("orderId");
                        if (isOnlyOrder) {
                            boolean isRenew = order.optBoolean("isRenew", false);
                            if (isRenew) {
                                checkSubscription(sku, key, orderId, false, false, "reTryAllUnNotifiedPurchase");
                            } else {
                                createFeeOrder(sku, key, orderId, false, true, "reTryAllUnNotifiedPurchase");
                            }
                        } else {
                            String skuType = order.optString("skuType");
                            String amount = order.optString("amount");
                            String redeemCode = order.optString("redeemCode");
                            // optDouble returns NaN when the key is missing, so an entry without
                            // sendVoucherPrice yields a NaN price.
                            float sendVoucherPrice = (float) order.optDouble("sendVoucherPrice");
                            int userVoucherId = order.optInt("useVoucherId");
                            String rechargePage = order.optString("rechargePage");
                            String rechargePageKey = order.optString("rechargePageKey");
                            int innerVoucherID = order.optInt("builtInVoucherID");
                            String actType = order.optString("actType");
                            String actId = order.optString("actId");
                            String actIdInner = order.optString("gearId");
                            String rechargePageInner = order.optString("recharge_page");
                            String rechargePageKeyInner = order.optString("recharge_page_key");
                            String source = order.optString("source");
                            String subSource = order.optString("sub_source");
                            String productId = order.optString("productId");
                            String bookId = order.optString("bookId");
                            String scene = order.optString("scene");
                            // Argument order follows the stored keys: gearId is read into
                            // actIdInner and passed before actId, matching how savePendingPurchase
                            // wrote getGearId and getActId.
                            ParamOnPurchase param = new ParamOnPurchase(skuType, sku, amount, redeemCode, userVoucherId, sendVoucherPrice, rechargePage, rechargePageKey, innerVoucherID, actType, actIdInner, actId, rechargePageInner, rechargePageKeyInner, source, subSource, scene, productId, bookId);
                            if (param.isRenew()) {
                                checkSubscriptionPurchase(param, key, orderId, false, false, "reTryAllUnNotifiedPurchase");
                            } else {
                                createOrder(param, key, orderId, false, false, "reTryAllUnNotifiedPurchase");
                            }
                        }
                        // Shown once for each replayed entry; expired entries skip it.
                        APP.showProgressDialog(APP.getString(R.string.online_back_restore), true);
                    }
                }
                // Only removals of expired entries are written back; replayed entries stay in the
                // cache here.
                if (infoChanged) {
                    SPHelper.getInstance().setString("sKeyFailedPayInfo", info.toString());
                }
            }
        } catch (Exception e) {
            // Any parse or replay exception ends the loop, leaving later entries untouched. It
            // also skips the write-back of removals made so far.
            e.printStackTrace();
        }
    }

    // Cached entries older than cacheExpireMillis are dropped on restore
    private boolean isPendingExpired(JSONObject obj) {
        return obj != null && System.currentTimeMillis() - obj.optLong("lastTime") > cacheExpireMillis;
    }

    public void reset() {
    }

    public void onStart() {
    }

    /**
     * Tears down in order: clears billingStarted so startBillingManager can run again, drops the
     * inherited listener, destroys and nulls the BillingManager, then empties pendingPurchases and
     * the activity tracker. paramsByKey and currentParamKey are left as they are.
     */
    public void release() {
        onStart();
        setBillingStarted(false);

        listener = null;
        if (billingManager != null) {
            billingManager.destroy();
            billingManager = null;
        }
        // 释放资源
        pendingPurchases.clear();
        if (payLoader != null) {
            payLoader.clear();
        }
    }

    /**
     * Synchronized, so two calls of this method cannot interleave their read-modify-write of the
     * cache string.
     */
    public synchronized void savePendingPurchase(ParamOnPurchase param, String tn, String orderId, String from) {
        // An invalid param saves nothing; so does an empty token, since the token is the cache
        // key.
        if (param == null || !param.isValid() || TextUtils.isEmpty(tn)) {
            return;
        }
        String keyFailedPayInfo = SPHelper.getInstance().getString("sKeyFailedPayInfo", "");
        try {
            JSONObject info;
            if (StringUtil.isNullString(keyFailedPayInfo)) {
                info = new JSONObject();
            } else {
                info = new JSONObject(keyFailedPayInfo);
            }

            JSONObject json = info.optJSONObject(tn);
            // A full entry already stored for this token is kept. An order-only entry (byQuery
            // true) is replaced by this richer one.
            if (json != null && !json.optBoolean("byQuery", false)) {
                return;
            }

            json = new JSONObject();
            json.put("skuType", param.getSkuType());
            json.put("sku", param.getSkuId());
            json.put("amount", param.getAmount());
            json.put("redeemCode", param.getRedeemCode());
            json.put("isRenew", param.isRenew());
            // isPendingExpired measures the twelve-hour age from lastTime.
            json.put("lastTime", System.currentTimeMillis());
            json.put("sendVoucherPrice", param.getSendVoucherPrice());
            json.put("useVoucherId", param.getUseVoucherId());
            json.put("rechargePage", param.getRechargePage());
            json.put("rechargePageKey", param.getRechargePageKey());
            json.put("builtInVoucherID", param.getBuiltInVoucherID());
            json.put("actType", param.getActType());
            json.put("gearId", param.getGearId());
            json.put("actId", param.getActId());
            json.put("recharge_page", param.getRecharge_page());
            json.put("recharge_page_key", param.getRecharge_page_key());
            json.put("source", param.getSource());
            json.put("sub_source", param.getSub_source());
            json.put("productId", param.getProductId());
            json.put("bookId", param.getBookId());
            json.put("scene", param.getSubscribeScene());
            json.put("orderId", orderId);//谷歌返回的订单号
            json.put("byQuery", false);

            // Replaces any entry under the same token and rewrites the whole cache string.
            info.put(tn, json);
            SPHelper.getInstance().setString("sKeyFailedPayInfo", info.toString());
            Map<String, String> params = new HashMap<>();
            params.put("t", tn);
            params.put("msg", json.toString());
            TechEventLog.info(TechEventLog.Category.PAY.name(), "save_local_cache", params, from + "");

        } catch (Exception e) {
            // Errors are not rethrown; they are logged with the full stack trace under
            // save_local_cache_error.
            Map<String, String> params = new HashMap<>();
            params.put("t", tn);
            params.put("msg", Log.getStackTraceString(e));
            TechEventLog.info(TechEventLog.Category.PAY.name(), "save_local_cache_error", params, from);
        }
    }

    /*
     * 只缓存订单号
     */
    public void savePendingOrder(boolean isRenew, String sku, String tn, String orderId, String from) {
        // A missing sku or token saves nothing.
        if (!TextUtils.isEmpty(sku) && !TextUtils.isEmpty(tn)) {
            String keyFailedPayInfo = SPHelper.getInstance().getString("sKeyFailedPayInfo", "");
            try {
                JSONObject info;
                if (StringUtil.isNullString(keyFailedPayInfo)) {
                    info = new JSONObject();
                } else {
                    info = new JSONObject(keyFailedPayInfo);
                }

                // Unlike savePendingPurchase, any existing entry for the token is kept, so an
                // order-only record never overwrites a full one.
                if (info.optJSONObject(tn) != null) {
                    return;
                }

                JSONObject json = new JSONObject();
                json.put("sku", sku);
                json.put("isRenew", isRenew);
                json.put("lastTime", System.currentTimeMillis());
                json.put("orderId", orderId);//谷歌返回的订单号
                // byQuery true sends this entry down the sku-based retry path in
                // restorePendingPurchases and lets a later savePendingPurchase replace it.
                json.put("byQuery", true);

                info.put(tn, json);
                SPHelper.getInstance().setString("sKeyFailedPayInfo", info.toString());
                Map<String, String> params = new HashMap<>();
                params.put("t", tn);
                params.put("msg", json.toString());
                TechEventLog.info(TechEventLog.Category.PAY.name(), "save_local_cache", params, from + "");

            } catch (Exception e) {
                Map<String, String> params = new HashMap<>();
                params.put("t", tn);
                params.put("msg", Log.getStackTraceString(e));
                TechEventLog.info(TechEventLog.Category.PAY.name(), "save_local_cache_error", params, from);
            }
        }
    }

    /**
     * After the superclass handling, a subscription is acknowledged and a one-time product is
     * consumed, using the same purchase token.
     */
    public void hideProgress(String purchaseToken, boolean isSubs) {
        super.hideProgress(purchaseToken, isSubs);
        if (isSubs) {
            acknowledgeOrder(purchaseToken);
        } else {
            consumeOrder(purchaseToken);
        }
    }

    /**
     * Always asks handlePayResult to report the result.
     */
    public void onPayResult(RechargeManager.PayStatus result, String purchaseToken, boolean isSubs, String productId, float amount, String extra) {
        handlePayResult(result, purchaseToken, isSubs, productId, amount, extra, true);
    }

    @Override
    public void handlePayResult(RechargeManager.PayStatus result, String purchaseToken, boolean isSubs, String productId, float amount, String extra, boolean reportResult) {
        super.handlePayResult(result, purchaseToken, isSubs, productId, amount, extra, reportResult);
        // Same finishing step as hideProgress: acknowledge a subscription, consume a one-time
        // product.
        if (isSubs) {
            acknowledgeOrder(purchaseToken);
        } else {
            consumeOrder(purchaseToken);
        }
        if (result == RechargeManager.PayStatus.SUCCESS) {
            lastOrderId = purchaseToken;
        }
        // The broadcast code is 0 for SUCCESS and 1 for every other status.
        notifyPayResult(result == RechargeManager.PayStatus.SUCCESS ? 0 : 1, productId, isSubs);
    }

    /**
     * Packs product id, renewal flag, the inherited orderId field and the result code into a JSON
     * object and sends it as message 660 through APP.sendMessage; a JSONException is only printed.
     */
    private void notifyPayResult(int resultCode, String productId, boolean isRenew) {
        JSONObject result = new JSONObject();
        try {
            result.put("productId", productId);
            result.put("isRenew", isRenew);
            result.put("orderId", orderId);
            result.put("resultCode", resultCode);
            APP.sendMessage(660, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps startPurchase with empty or zero values for every voucher, page, activity and source
     * field; channel fills startPurchase's redeemCode slot.
     */
    public void startPay(boolean isSubRequest, String goodsid, String stringPrice, String channel) {
        startPurchase(isSubRequest, goodsid, stringPrice, channel, 0, 0.0f, "", "", 0, "", "", 0, "", "", "","");
    }

    public void startQuickPay(boolean isSubRequest, String goodsid, String stringPrice) {
        startPay(isSubRequest, goodsid, stringPrice, "");
    }

    public void startPurchase(boolean isSubs, String sku, String amount, String redeemCode, int useVoucherId, float sendVoucherPrice, String rechargePage, String rechargePageKey, int builtInVoucherID, String actType, String actId, int actIdInner, String rechargePageInner, String rechargePageKeyInner, String source,String subSource) {
        // Rejected when the double-click filter fires, when sku or amount is null or empty, or
        // when a purchase is already in flight. Only the in-flight case shows the progress dialog
        // again.
        if (Util.doubleClickFilter(0) || StringUtil.isNullString(sku) || StringUtil.isNullString(amount) || requesting) {
            if (requesting) {
                APP.showProgressDialog(" ", true);
            }
            return;
        }
        try {
            LOG.E("uilibcontrol", " source " + EventTracker.getSource());
            // Play's sku type strings: subs for subscriptions, inapp for one-time products.
            String skuType = isSubs ? "subs" : "inapp";
            ParamOnPurchase param = new ParamOnPurchase(skuType, sku, amount, redeemCode, useVoucherId, sendVoucherPrice, rechargePage, rechargePageKey, builtInVoucherID, actType, actId, actIdInner + "", rechargePageInner, rechargePageKeyInner, source, subSource, "","","");
            launchPayment(param);
        } catch (Throwable throwable) {
            // Clears requesting so a failed start does not block later purchases, then reports
            // failure code 6 with the method name and exception message. The sku goes in the
            // order-id slot and inapp in rechargeId, so the report is marked f=b.
            requesting = false;
            Map<String, String> params = new HashMap<>();
            params.put("m", "startPay");
            params.put("exception", throwable.getMessage());
            reportPayFailure("\u5176\u4ed6", 6, amount, "inapp", sku, "",rechargePage, params);
        }
    }

    /**
     * Returns true only when a purchase was handed to launchPayment.
     */
    public boolean startPayFromH5(JSONObject data) {
        try {
            // pay_click is traced before any check, so it is recorded even when the call then
            // returns false.
            Map<String, String> params = new HashMap<>();
            params.put("recharge_type", "36");
            params.put("inner_item_id", "");
            params.put("outer_item_id", data.optString("ProductId"));
            params.put("from", "h5");
            PayModelFunKt.tracePayEvent("pay_click", params);
            if (!isServiceConnected() || Util.doubleClickFilter(0)) {
                if (!isServiceConnected()) {
                    APP.showToast(R.string.recharge_no_gp_service_tip);
                }
                return false;
            }

            LOG.D(" data:  " + data.toString());
            // IsRenew selects subs, otherwise inapp. The amount is derived from the product id by
            // parseAmount; for example, ProductId coins_9d99 gives 9.99.
            String skuType = (data.optBoolean("IsRenew") ? "subs" : "inapp");
            String skuId = data.optString("ProductId");
            if (TextUtils.isEmpty(skuId)){
                return false;
            }
            String amount = parseAmount(skuId);
            int useVoucherId = data.optInt("outerVoucherId");
            float vPrice = 0;
            int builtInVoucherID = data.optInt("innerVoucherId");
            String actType = data.optString("ActType");
            String actId = data.optString("ActId");
            // operationAct is used only for the StartPay event below. The param itself gets an
            // empty recharge page and a zero voucher price, and launchBilling records its own
            // start event from the param.
            String rechargePage = "operationAct";
            String rPageKey = "";
            String source = data.optString("source");
            String subSource = data.optString("subSource");
            ParamOnPurchase param = new ParamOnPurchase(skuType, skuId, amount, "", useVoucherId, vPrice, "", rPageKey, builtInVoucherID, actType, "", actId, "", "", source, subSource,"","","");
            StatisticsTracker.track(StartPay.Companion.getStarPayEvent("36", param.getAmount() + "", param.getSkuId(), rechargePage, "none", ""));
            launchPayment(param);
            return true;
        } catch (Throwable e) {
            // Any error, including one inside launchPayment, is printed, and the method returns
            // false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * When not connected, the callback is answered at once with a null list and response code 6,
     * which the Play Billing library names ERROR. A null listener gets nothing.
     */
    public void querySkuDetails(String skuType, List<String> skuIds, SkuDetailsCallback listener) {
        if (isServiceConnected()) {
            billingManager.querySkuDetailsAsync(skuType, skuIds, listener);
        } else if (listener != null) {
            listener.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(6).build(), null);
        }
    }

    private void launchPayment(ParamOnPurchase param) {
        launchBilling(false, param);
    }

    /**
     * An empty key returns null without touching the map.
     */
    private ParamOnPurchase getParamByKey(String queryKey) {
        ParamOnPurchase param;
        if (TextUtils.isEmpty(queryKey)) {
            param = null;
        }else{
            param = paramsByKey.get(queryKey);
        }
        return param;
    }

    /**
     * Without a BillingManager the consume is skipped and only logged as csm_asyc_null.
     */
    private void consumeOrder(@NonNull String purchaseToken) {
        if (billingManager != null) {
            billingManager.consumeAsync(purchaseToken);
        } else {
            BEvent.logPayFailedInfoByFba("csm_asyc_null");
        }
    }

    private void cancelPendingRetry() {

    }

    /**
     * The acknowledgement result is ignored; a missing BillingManager is logged as cfm_rnphs_null
     * instead.
     */
    private void acknowledgeOrder(String purchaseToken) {
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        if (billingManager != null) {
            billingManager.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
            });
        } else {
            BEvent.logPayFailedInfoByFba("cfm_rnphs_null");
        }
    }

    private void ignoreOrder(String orderId) {
    }

    /**
     * Each launch overwrites currentParamKey, so getCurrentParam reflects only the latest
     * purchase. Earlier params stay reachable by key in paramsByKey, and an equal key replaces the
     * earlier param.
     */
    private String saveParam(ParamOnPurchase param) {
        String key = ParamOnPurchase.Companion.getParamKey(param);
        LOG.E("PurchaseMap ", " key " + key);
        LOG.E("PurchaseMap ", " param " + param.toString());

        currentParamKey = key;
        paramsByKey.put(key, param);
        return key;
    }

    /**
     * Runs only when the double-click filter passes, both strings are non-empty and nothing is in
     * flight. A rejected call does nothing and shows no progress dialog.
     */
    public void startSubscribe(String skuPrice,String skuId,String productId,String scene,String page,String bookId) {
        if(!Util.doubleClickFilter(0)&&!StringUtil.isNullString(skuPrice)&&!StringUtil.isNullString(skuId)&&!requesting){
            try{
                ParamOnPurchase startPurchaseParam = new ParamOnPurchase("subs", skuPrice, skuId, "", 0, 0.0f, page, "", 0, "", "", "", "","","", "",
                        scene, productId, bookId);
                launchPayment(startPurchaseParam);
            }catch(Throwable e){
                // Failures are printed and reported as subs with code 6, the method name and the
                // exception message.
                e.printStackTrace();
                Map<String, String> params = new HashMap<>();
                params.put("m", "startPaySubscribe");
                params.put("exception", e.getMessage());
                reportPayFailure("\u5176\u4ed6", 6, skuId, "subs", skuPrice, productId,page, params);
            }
        }
    }

    /**
     * Same guards as startPurchase, but a rejected call shows no progress dialog.
     */
    public void startQuery(String sku, String skuPrice) {
        if(Util.doubleClickFilter(0)||StringUtil.isNullString(sku)||StringUtil.isNullString(skuPrice)||requesting){
            return;
        }
        try {
            onStart();
            launchBilling(true, null);
        }catch(Throwable e){
            requesting = false;
            e.printStackTrace();
        }
    }

    /**
     * isReplyRequest chooses updateSubscribe instead of initiatePurchaseFlow. Both receive the
     * saveParam key as their last argument, so the result can be matched to its param.
     */
    private void launchBilling(boolean isReplyRequest, ParamOnPurchase param) {
        // Nothing is tracked or launched for a null or invalid param.
        if(param ==null || !param.isValid()){
            return;
        }
        // Subscription apps record a StartSubscription event; other apps record a StartPay event
        // with recharge type 36.
        if(APP.isSubscriptionApp()){
            StatisticsTracker.track(new StartSubscription(param.getAmount() + "", param.getSkuId() , param.getProductId(),param.getRechargePage()));
        }else{
            StatisticsTracker.track(StartPay.Companion.getStarPayEvent("36",param.getAmount()+"", param.getSkuId(), param.getRechargePage(), "none",""));
        }

        Map<String, String> params = new HashMap<>();
        params.put("outer_item_id", param.getSkuId());

        // inner_item_id is the product id for subscriptions and the gear id for one-time products.
        if(param.getSkuType().equals("subs")){
            params.put("inner_item_id", param.getProductId());
            PayModelFunKt.traceSubsEvent( "SUBS", params);
        }else {
            params.put("inner_item_id", param.getGearId());
            PayModelFunKt.tracePayEvent( "INAPPS", params);
        }

        // Without a connection the user is told, a reconnect is requested, and failure code 100 is
        // reported only when the BillingManager already has a billing client. requesting is not
        // set, so a later attempt is not blocked.
        if(!isServiceConnected()){
            APP.showToast(R.string.recharge_no_gp_service_tip);

            billingManager.startServiceConnection(null,"startPurchase");

            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("ServiceConnected", "false");
            if (billingManager.getBillingClient()!= null){
                reportPayFailure("\u5176\u4ed6", 100, param.getAmount(), param.getSkuType(), param.getSkuId(), param.getProductId(), param.getRechargePage(), extraParams);
            }
            return;
        }
        // From here the launch is committed: progress dialog shown, activity tracked, requesting
        // set so new starts are rejected. The param is saved before Play is called, so callbacks
        // can find it.
        APP.showProgressDialog(" ", false);
        if(payLoader == null){
            payLoader = new ActivityTracker();
        }
        payLoader.track(APP.getCurrActivity());
        requesting = true;
        String tipsId = saveParam(param);

        if(isReplyRequest){
            billingManager.updateSubscribe(param.getSkuId(), param.getAmount(), tipsId);
        }else{
            billingManager.initiatePurchaseFlow(param.getSkuId(), param.getSkuType(), param.getAmount(), tipsId);
        }
    }

    /**
     * Reports at most once per token: the token is checked against the PaySuccess cache and then
     * added to it, so the query path and the purchase path produce one event for the same
     * purchase. Subscription apps fall back to page queue when none is given; other apps tag VIP
     * purchases with vip.
     */
    public void reportPaySuccess(String token, String payMoney, String payType,Boolean isVip,String rechargePage,String productId) {
        if (!PaySuccess.Companion.tokenHasReportToken(token)) {
            if(APP.isSubscriptionApp()){
                if(TextUtils.isEmpty(rechargePage)){
                    rechargePage = "queue";
                }
                SubscriptionSuccess mSubscriptionSuccess=new SubscriptionSuccess(payMoney, payType, productId,rechargePage);
                mSubscriptionSuccess.setToken(token);
                StatisticsTracker.track(mSubscriptionSuccess);
            }else{
                String vipKef="";
                if(isVip){
                    vipKef="vip";
                }

                StatisticsTracker.track(PaySuccess.Companion.getPaySuccessEvent(token, "36", payMoney, payType, rechargePage, vipKef));
            }
            PaySuccess.Companion.saveTokenToCache(token);
        }
    }

    public void reportPayFailureByType(String type, int code, Map<String, String> extra) {
        reportPayFailure(type, code, "", "", "", "","",extra);
    }

    public void reportPayFailureNoExtra(String type, int code, String payMoney,String rechargeId, String rechargeOrderId, String productId,String rechargePage ) {
        reportPayFailure(type, code, payMoney, rechargeId, rechargeOrderId, productId,rechargePage, null);
    }

    /**
     * f is q when rechargeId is empty, as with reportPayFailureByType, and b otherwise. extra is
     * merged last and can override outer_item_id, f or msg. A rechargeId of subs sends a
     * subscription error trace and the vip tag; any other value sends a one-time error trace.
     */
    public void reportPayFailure(String type, int code, String payMoney,String rechargeId, String rechargeOrderId, String productId,String rechargePage, Map<String, String> extra) {
        Map<String, String> params = new HashMap<>();
        String vipKef="";
        params.put("outer_item_id", rechargeOrderId);
        params.put("f", TextUtils.isEmpty(rechargeId)?"q":"b");
        params.put("msg", "{type:" + type + ",code:" + code + "}");
        if (extra != null) {
            params.putAll(extra);
        }
        if ("subs".equals(rechargeId)) {
            PayModelFunKt.traceSubsErrorEvent( "SUBS_failure", params);
            vipKef="vip";
        } else {
            PayModelFunKt.tracePayErrorEvent( "INAPPS_failure", params);
        }

        // Subscription apps default an empty page to queue, as reportPaySuccess does.
        if(APP.isSubscriptionApp()){
            if(TextUtils.isEmpty(rechargePage)){
                rechargePage = "queue";
            }
            SubscriptionFailure mSubscriptionFailure=new SubscriptionFailure(payMoney+"", rechargeOrderId, productId,rechargePage);
            mSubscriptionFailure.setPay_failure_type(type);
            mSubscriptionFailure.setPay_failure_code(code+"");
            StatisticsTracker.track(mSubscriptionFailure);
        }else{
            StatisticsTracker.track(PayFailure.Companion.getPayFailureEvent(code, type, "36", payMoney, rechargeOrderId, rechargePage, vipKef));
        }
    }

    /**
     * Handles a purchase found by querying Play, where no ParamOnPurchase exists. Only the first
     * sku, the token and the Play order id are available, so it resets the create retry count,
     * calls the sku-based createFeeOrder or checkSubscription, and marks its traces f=q.
     */
    private void handleQueriedPurchase(String skuType, Purchase purchase) {
        String skuId = purchase.getSkus().size() > 0 ? purchase.getSkus().get(0) : "";
        Map<String, String> params = new HashMap<>();
        params.put("outer_item_id", skuId);
        params.put("f", "q");
        params.put("outer_order", purchase.getOrderId());
        params.put("token", purchase.getPurchaseToken());
        resetCreateRetryCount();
        if ("inapp".equals(skuType)) {
            createFeeOrder(skuId, purchase.getPurchaseToken(), purchase.getOrderId(), true, true, "onQuerySuccess");

            PayModelFunKt.tracePayEvent("INAPPS_success", params);
            // Amount, page and product id are unknown on this path, so the success report sends
            // them empty.
            reportPaySuccess(purchase.getPurchaseToken(), "", skuId,false,"","");
        } else if ("subs".equals(skuType)) {
            checkSubscription(skuId, purchase.getPurchaseToken(), purchase.getOrderId(), true, true, "onQuerySuccess");

            PayModelFunKt.traceSubsEvent( "SUBS_success", params);
            reportPaySuccess(purchase.getPurchaseToken(), "", skuId,true,"","");
        } else {
            // A sku type other than inapp or subs only traces SkuType_Error; no order is created.
            PayModelFunKt.tracePayErrorEvent("SkuType_Error", params);
        }
    }

    /**
     * Counterpart for a purchase launched here: the saved param supplies amount, page and product
     * id. The order retry count is reset, and traces are marked f=b.
     */
    private void handlePurchaseSuccess(ParamOnPurchase param, Purchase purchase) {
        Map<String, String> params = new HashMap<>();
        params.put("outer_item_id", param.getSkuId());
        params.put("f", "b");
        params.put("outer_order", purchase.getOrderId());
        params.put("token", purchase.getPurchaseToken());
        resetOrderRetryCount();

        if ("inapp".equals(param.getSkuType())) {
            createOrder(param, purchase.getPurchaseToken(), purchase.getOrderId(), true, true, "onPurchaseSuccess");

            PayModelFunKt.tracePayEvent("INAPPS_success", params);
            reportPaySuccess(purchase.getPurchaseToken(), param.getAmount(), param.getSkuId(), false,param.getRechargePage(),param.getProductId());
        } else if ("subs".equals(param.getSkuType())) {
            checkSubscriptionPurchase(param, purchase.getPurchaseToken(), purchase.getOrderId(), true, true, "onPurchaseSuccess");

            PayModelFunKt.traceSubsEvent( "SUBS_success", params);
            reportPaySuccess(purchase.getPurchaseToken(), param.getAmount(), param.getSkuId(), true,param.getRechargePage(),param.getProductId());
        } else {
            PayModelFunKt.tracePayErrorEvent("SkuType_Error", params);
        }
    }

    private String getDefaultProductId() {
        String noMonthProduct = "5993870412975";
        return noMonthProduct;
    }

}
