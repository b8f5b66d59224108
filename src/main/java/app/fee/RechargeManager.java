/*
 * Reports a finished store purchase to the backend and turns the server's answer into a pay result
 * for the app. The one-time path runs createOrder, or createFeeOrder when only a SKU is known. The
 * subscription path runs checkSubscriptionPurchase, or checkSubscription. Each posts to the
 * backend and sorts the reply into success, a final failure or a retryable failure. Success and
 * final failures go through handlePayResult and removeLocalCache. Retryable failures go to
 * scheduleRetry or scheduleOrderRetry, which call the same entry point again after a delay while a
 * shared counter stays within MAX_RETRY. Subclasses adjust behaviour by overriding the empty
 * hooks, getRechargeType and getNotifyUrl.
 */
package app.fee;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;

import app.reader.session.EventTracker;

import java.util.HashMap;
import java.util.Map;

import app.host.SmsSender;

import org.json.JSONObject;

import util.StringUtil;

import api.NewbieHelper;

import event.EventBusHelper;

import statistic.TechEventLog;

/**
 * Abstract base for one payment channel. It is abstract although it has no abstract methods, so a
 * subclass must exist, and it customises behaviour by overriding the public no-op hooks (clear,
 * release, onSubscribeChecked, onRetryScheduled, onOrderRetry, hideProgress) and the URL and type
 * getters.
 */
public abstract class RechargeManager {
    public static final int TYPE_CREATE_ORDER = 1;
    public static final int TYPE_SUBSCRIBE = 2;
    /**
     * Counters start at 1 and an attempt is exhausted once a counter exceeds this value. A request
     * that keeps failing with retries on is therefore sent four times: the first call plus retries
     * labelled _2, _3 and _4. The failure result is reported only after the fourth fails.
     */
    public static final int MAX_RETRY = 3;
    /**
     * Delay in milliseconds between a failed backend call and its scheduled retry, applied through
     * APP.postDelayed.
     */
    public static final long RETRY_DELAY_MS = 2_000L;
    /**
     * Preference key for a JSON object of pending purchases keyed by purchase token.
     * removeLocalCache deletes a token's entry from it once the backend has given a final answer
     * for that token.
     */
    public static final String FAILED_PAY_INFO_KEY = "sKeyFailedPayInfo";

    /**
     * handlePayResult only tests for SUCCESS. PAY_FAIL and CONSUM_FAIL take the same failure
     * branch there, and every failure raised in this class is CONSUM_FAIL.
     */
    public enum PayStatus {
        SUCCESS, PAY_FAIL, CONSUM_FAIL
    }

    /**
     * On success the listener receives the current orderId as msg. The failure branch of
     * handlePayResult does not call it.
     */
    public interface PayListener {
        void onPayResult(PayStatus payStatus, String msg);
    }

    /**
     * Volatile so that a check from another thread sees the value written inside a network
     * callback. Every request callback clears it first, and every early return for bad input
     * clears it too, so a caller can poll isRequesting to learn whether a call is still in flight.
     */
    public volatile boolean requesting;
    public PayListener listener;
    public int payType;
    /**
     * Written by the two one-time order paths when the server returns a non-empty order_id. The
     * success branch of handlePayResult and the subscription calls to onSubscribeChecked then read
     * whatever value it holds at that time.
     */
    public String orderId;
    //创建订单重试机制
    public byte orderRetryCount = 1;
    /**
     * Two separate retry counters. orderRetryCount is shared by createOrder and
     * checkSubscriptionPurchase. createRetryCount is shared by createFeeOrder and
     * checkSubscription. Byte suffices because the counters never pass MAX_RETRY + 1. A success in
     * one path of a pair also resets the count for the other.
     */
    public byte createRetryCount = 1;

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    /**
     * Empty lifecycle hooks in the base class, for subclasses that hold channel resources.
     */
    public void clear() {

    }

    public void release() {

    }

    /************************************************************
     * 一次性购买支付流程开始
     ************************************************************/
    public void consumePurchase(String token) {
        // When the consume call answers, runs SmsSender.cleanup and then sends two app messages in
        // that order. The null third argument is passed straight through to APP.consumePurchase.
        APP.consumePurchase(token, response -> {
            SmsSender.cleanup();
            APP.sendEmptyMessage(606);
            APP.sendEmptyMessage(603);
        }, null);
    }

    /**
     * Creates the backend order for a one-time purchase described by onPurchaseParams. uuid is the
     * client-side order id, sent as third_order_id and reused on every retry. retryTask shows a
     * blocking progress dialog for retries. reportRetry enables automatic retries. retryFrom
     * labels trace events.
     */
    public void createOrder(ParamOnPurchase onPurchaseParams, String token,
                            String uuid, boolean retryTask, boolean reportRetry, String retryFrom) {
        //创建订单接口中绑定对应订单的uuid
        if (onPurchaseParams == null || !onPurchaseParams.isValid() || TextUtils.isEmpty(token)) {
            // Invalid input ends the flow with no result event or toast; only the busy flag and
            // dialog are reset.
            requesting = false;
            APP.hideProgressDialog();
            return;
        }
        // Tracing map that is reused through the whole flow. The callback later adds msg,
        // inner_order or c to it, so later events carry the earlier keys as well.
        Map<String, String> params1 = new HashMap<>();
        params1.put("outer_item_id", onPurchaseParams.getSkuId());
        params1.put("outer_order", uuid);
        params1.put("token", token);
        params1.put("inner_item_id", onPurchaseParams.getGearId());
        PayModelFunKt.tracePayEvent("INAPPS_create_order", params1, retryFrom);
        // The dialog is raised here only for retried calls and is dismissed by handlePayResult or
        // hideProgress once a final answer arrives.
        if (retryTask) {
            APP.showProgressDialog(APP.getString(R.string.progressing), false);
        }
        Map<String, String> params = new HashMap<>();
        params.put("fee_id", onPurchaseParams.getSkuId());
        params.put("token", token);
        params.put("fee", onPurchaseParams.getAmount());
        params.put("pkg_name", APP.getPackageName());
        params.put("recharge_type", String.valueOf(getRechargeType()));
        params.put("promo_code", onPurchaseParams.getRedeemCode());
        params.put("client_id", DeviceInfor.getDeviceId());
        // order_from prefers the purchase's own source and otherwise uses the session tracker. An
        // empty source therefore means the tracker value is sent.
        String pathBefor = EventTracker.getOrderFrom();
        if (!TextUtils.isEmpty(onPurchaseParams.getSource())) {
            params.put("order_from", onPurchaseParams.getSource());
        } else {
            params.put("order_from", pathBefor);
        }
        if (!TextUtils.isEmpty(onPurchaseParams.getActId())) {
            params.put("act_id", onPurchaseParams.getActId());
        }
        // The gear id is added only when both parts are present. For example, actType "x" and
        // gearId "7" give "x_7", while an empty gearId sends "x" alone.
        if (!TextUtils.isEmpty(onPurchaseParams.getActType()) && !TextUtils.isEmpty(onPurchaseParams.getGearId())) {
            params.put("act_type", onPurchaseParams.getActType() + "_" + onPurchaseParams.getGearId());
        } else {
            params.put("act_type", onPurchaseParams.getActType());
        }
        // voucher_id is sent even without a voucher. An id of 0 gives use_voucher "0" and
        // voucher_id "0", and 12 gives "1" and "12".
        params.put("use_voucher", onPurchaseParams.getUseVoucherId() > 0 ? "1" : "0");
        params.put("voucher_id", String.valueOf(onPurchaseParams.getUseVoucherId()));
        // An operationAct source forces the page to operationAct, and this page also decides the
        // page key below. An explicit recharge_page still replaces it in the request.
        String actPag = "operationAct".equals(onPurchaseParams.getSource()) ? "operationAct" : onPurchaseParams.getRechargePage();
        if (!TextUtils.isEmpty(onPurchaseParams.getRecharge_page())) {
            params.put("recharge_page", onPurchaseParams.getRecharge_page());
        } else {
            params.put("recharge_page", actPag);
        }
        // When the effective page is operationAct, the activity id serves as the page key, even if
        // an explicit recharge_page_key is set.
        if ("operationAct".equals(actPag)) {
            params.put("recharge_page_key", onPurchaseParams.getActId());
        } else if (!TextUtils.isEmpty(onPurchaseParams.getRecharge_page_key())) {
            params.put("recharge_page_key", onPurchaseParams.getRecharge_page_key());
        } else {
            params.put("recharge_page_key", onPurchaseParams.getRechargePageKey());
        }
        if (!TextUtils.isEmpty(onPurchaseParams.getGearId())) {
            params.put("client_item_id", onPurchaseParams.getGearId());
        }
        // sub_source falls back to the activity id when it is non-null, and to the tracker's sub
        // source otherwise.
        if (!TextUtils.isEmpty(onPurchaseParams.getSub_source())) {
            params.put("sub_source", onPurchaseParams.getSub_source());
        } else {
            if (!TextUtils.isEmpty(onPurchaseParams.getSub_source())) {
                params.put("sub_source", onPurchaseParams.getSub_source());
            } else {
                params.put("sub_source", StringUtil.isNotNullString(onPurchaseParams.getActId()) ? onPurchaseParams.getActId() : EventTracker.getSubSource());
            }
        }
        // The flag is "1" only for a positive built-in voucher id, and the id itself is always
        // sent, for example "0" and "0".
        if (onPurchaseParams.getBuiltInVoucherID() > 0) {
            params.put("use_built_in_voucher", "1");
        } else {
            params.put("use_built_in_voucher", "0");
        }
        params.put("built_in_voucher_id", String.valueOf(onPurchaseParams.getBuiltInVoucherID()));
        params.put("af_id", AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()));
        params.put("gaid", DeviceInfor.getDeviceId());
        params.put("third_order_id", uuid);
        // The callback separates three cases by code1: 0 is treated as a network failure, 5 as a
        // delivered response body, and any other value is ignored after the busy flag is cleared.
        RequestUtil.onPostData(getNotifyUrl(), params, (object, code1, data) -> {
            requesting = false;
            if (code1 == 0) {
                String msg = "net error: " + (data == null ? "" : data.toString());
                params1.put("msg", msg);
                PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", params1, retryFrom);
                // While retries remain, the user sees nothing and the failure is retried silently.
                // The result is reported only when the counter is exhausted or retries are off.
                if (isOrderRetryExhausted() || !reportRetry) {
                    handlePayResult(PayStatus.CONSUM_FAIL, token, onPurchaseParams.isRenew(), onPurchaseParams.getSkuId(), onPurchaseParams.getSendVoucherPrice(), null);
                }
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                if (!reportRetry) {
                    return;
                }
                scheduleOrderRetry(onPurchaseParams, token, uuid, msg);
                return;
            }
            // Only status 5 carries a parsable body. Other statuses end the flow without a result,
            // a retry or a cache cleanup.
            if (code1 != 5) return;
            int code = -1;
            boolean result = false;
            try {
                // Success needs code 0, a body object and a non-empty order_id. A code of 0 with a
                // missing order_id still falls into the failure branch below with code 0.
                JSONObject jsonObject = new JSONObject((String) data);
                code = jsonObject.optInt("code");
                JSONObject body = jsonObject.optJSONObject("body");
                if (code == 0 && body != null) {
                    orderId = body.optString("order_id");
                    String price = body.optString("amount");
                    result = StringUtil.isNotNullString(orderId);
                    params1.put("inner_order", orderId);
                    PayModelFunKt.tracePayEvent("INAPPS_create_order_success", params1, retryFrom);
                }
            } catch (Exception e) {
                // a broken response is handled as a failed order below
            } finally {
                // Runs after a parse exception too. In that case result is false and code is -1,
                // or the parsed code, so the response is treated as a retryable failure.
                if (result) {
                    resetOrderRetryCount();
                    handlePayResult(PayStatus.SUCCESS, token, onPurchaseParams.isRenew(), onPurchaseParams.getSkuId(), onPurchaseParams.getSendVoucherPrice(), null);
                    BEvent.firebaseEvent("recharge_click", "topupsuccess", onPurchaseParams.getSkuId(), String.valueOf(getRechargeType()));
                    removeLocalCache(token, code);
                } else {
                    params1.put("c", "" + code);
                    // 400007 is traced as a success event even though it takes the failure branch.
                    if (code == 400007) {
                        PayModelFunKt.tracePayEvent("INAPPS_create_order_success", params1, retryFrom);
                    } else
                        PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", params1, retryFrom);

                    // These codes are final. No retry is scheduled and the pending token is
                    // dropped from local cache. 400007 only dismisses the progress dialog through
                    // hideProgress, while 8, 2 and 3 report a pay failure.
                    if (code == 8 || code == 2 || code == 400007 || code == 3) {
                        if (code == 400007) {
                            hideProgress(token, onPurchaseParams.isRenew());
                        } else {
                            handlePayResult(PayStatus.CONSUM_FAIL, token, onPurchaseParams.isRenew(), onPurchaseParams.getSkuId(), onPurchaseParams.getSendVoucherPrice(), null);
                            BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                        }
                        removeLocalCache(token, code);
                    } else {
                        // Any other code, including -1 from an unparsable body, is retryable under
                        // the same rules as the network failure path.
                        if (isOrderRetryExhausted() || !reportRetry) {
                            handlePayResult(PayStatus.CONSUM_FAIL, token, onPurchaseParams.isRenew(), onPurchaseParams.getSkuId(), onPurchaseParams.getSendVoucherPrice(), null);
                        }
                        BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                        if (reportRetry) {
                            scheduleOrderRetry(onPurchaseParams, token, uuid, "" + code);
                        }
                    }
                }
            }
        });
    }

    /**
     * Base implementation answers false for any response.
     */
    public boolean isSuccessResponse(JSONObject jsonObject) {
        return false;
    }

    /**
     * Convenience overload that always shows the failure toast.
     */
    public void handlePayResult(PayStatus payStatus, String skusDetail,
                                boolean subscribe, String skuId, float sendVoucherPrice, String response) {
        handlePayResult(payStatus, skusDetail, subscribe, skuId, sendVoucherPrice, response, true);
    }

    /**
     * Central result handler. It dismisses the progress dialog, posts an EventPayResult with 0 for
     * success or 2 for failure, and shows a toast. On success it also refreshes newbie activity
     * info and notifies the listener. reportFailed only suppresses the failure toast.
     */
    public void handlePayResult(PayStatus payStatus, String skusDetail,
                                boolean subscribe, String skuId, float sendVoucherPrice, String response, boolean reportFailed) {
        APP.hideProgressDialog();
        if (payStatus == PayStatus.SUCCESS) {
            EventPayResult eventPayResult = new EventPayResult(0, getRechargeType());
            eventPayResult.setInfoJson(response);
            EventBusHelper.post(eventPayResult);
            // A positive sendVoucherPrice selects the alternate success toast. In both cases no
            // toast is shown while the app is in the background.
            if (sendVoucherPrice <= 0) {
                if (!APP.isInBackground()) {
                    APP.showToast(R.string.vip_buy_succ);
                }
            } else {
                if (!APP.isInBackground()) {
                    APP.showToast(R.string.top_up_tip_after_recharge);
                }
            }
            new NewbieHelper().fetchActivityInfo();
            if (listener != null) {
                listener.onPayResult(payStatus, orderId);
            }
        } else {
            EventBusHelper.post(new EventPayResult(2, getRechargeType()));
            if (reportFailed) {
                APP.showToast(R.string.vip_buy_fail);
            }
            BEvent.firebaseEvent("recharge_click", "topupfailed", skuId, String.valueOf(getRechargeType()));

        }
    }

    /**
     * Default recharge type, sent as recharge_type, logged with pay events and compared with 75 in
     * the subscription paths to decide whether onSubscribeChecked runs.
     */
    public int getRechargeType() {
        return 36;
    }

    /**
     * Endpoint for both one-time order paths. Subclasses can override it to use a different
     * backend route.
     */
    public String getNotifyUrl() {
        return "https://api.example/account/charge/googleplay/notify";
    }

    public boolean isRequesting() {
        return requesting;
    }
    /*************************************************************
     * 一次性购买支付流程结束
     ************************************************************/

    /************************************************************
     * 自动续期服务和订阅类支付流程开始
     ************************************************************/
    public void checkSubscription(String skuId, String token, String uuid, boolean retryTask, boolean reportRetry, String retryFrom) {
        // Verifies a subscription purchase known only by SKU and token, with the same retry and
        // result rules as the one-time paths but on createRetryCount. Empty input logs sku_null
        // and resets state without a result event.
        if (TextUtils.isEmpty(skuId) || TextUtils.isEmpty(token)) {
            BEvent.logPayFailedInfoByFba("sku_null");
            requesting = false;
            APP.hideProgressDialog();
            return;
        }
        if (retryTask) {
            APP.showProgressDialog(APP.getString(R.string.progressing), false);
        }
        Map<String, String> params2 = new HashMap<>();
        params2.put("outer_item_id", skuId);
        params2.put("outer_order", uuid);
        params2.put("token", token);
        PayModelFunKt.traceSubsEvent("SUBS_check_order", params2, retryFrom);
        Map<String, String> params = new HashMap<>();
        params.put("purchase_token", token);
        // No inner product id is known in this path, so an empty product_id is sent.
        params.put("product_id", "");
        params.put("package_name", APP.getPackageName());
        params.put("external_product_id", skuId);
        params.put("gaid", DeviceInfor.getDeviceId());
        params.put("third_order_id", uuid);
        RequestUtil.onPostData("https://api.example/account/charge/google/vip_subscribe", params, (object, code1, data) -> {
            requesting = false;
            // The failure is reported before the retry is scheduled, and only once retries are
            // exhausted or disabled. Here the trace event is sent after the retry is scheduled, so
            // its msg is added last.
            if (code1 == 0) {
                if (isCreateRetryExhausted() || !reportRetry) {
                    handlePayResult(PayStatus.CONSUM_FAIL, token, true, skuId, 0, null);
                }
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                String msg = "net error: " + (data == null ? "" : data.toString());
                if (reportRetry) {
                    scheduleRetry(true, skuId, token, uuid, msg);
                }
                params2.put("msg", msg);
                PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", params2, retryFrom);
                return;
            }
            if (code1 != 5) return;
            int code = -1;
            boolean result = false;
            String response = null;
            String price = "";
            try {
                String responseString = (String) data;
                LOG.E("recharge", " result " + responseString);
                JSONObject jsonObject = new JSONObject(responseString);
                code = jsonObject.optInt("code");
                // For a subscription, code 0 alone is success, and the body is optional. The body
                // gets infoType vipSuccessTip and becomes the response JSON handed to the success
                // event. A missing price gives optDouble's NaN, so price becomes "NaN".
                if (code == 0) {
                    PayModelFunKt.traceSubsEvent("SUBS_check_order_success", params2, retryFrom);
                    result = true;
                    JSONObject result1 = jsonObject.optJSONObject("body");
                    if (result1 != null) {
                        result1.put("infoType", "vipSuccessTip");
                        response = result1.toString();
                        price = result1.optDouble("price") + "";
                    }
                }
            } catch (Exception e) {
                // A parse exception is traced with its stack trace and then, through finally,
                // handled as a retryable failure with code -1 unless code was already parsed.
                params2.put("msg", "Exception " + Log.getStackTraceString(e));
                PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", params2, retryFrom);
            } finally {
                if (result) {
                    resetCreateRetryCount();
                    handlePayResult(PayStatus.SUCCESS, token, true, skuId, 0, response);
                    // onSubscribeChecked receives the orderId field as it stands, a fixed "US"
                    // country, and updateSubsState true.
                    if (getRechargeType() != 75) {
                        onSubscribeChecked(orderId, price, "US", skuId, true);
                    }
                    BEvent.firebaseEvent("recharge_click", "topupsuccess", skuId, String.valueOf(getRechargeType()));
                    removeLocalCache(token, code);
                } else {
                    params2.put("c", "" + code);
                    // 400007 and -2062 are final here: they only hide the progress dialog, clear
                    // the cache and schedule no retry.
                    if (code == 400007 || code == -2062) {
                        PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_success", params2, retryFrom);
                    } else
                        PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", params2, retryFrom);
                    if (code == 8 || code == 2 || code == 400007 || code == 3 || code == -2062) {
                        if (code == 400007 || code == -2062) {
                            hideProgress(token, true);
                        } else {
                            // retryTask is passed as reportFailed, so the failure toast appears
                            // only for retried calls and the first attempt fails without one.
                            handlePayResult(PayStatus.CONSUM_FAIL, token, true, skuId, 0, null, retryTask);
                            BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                        }
                        removeLocalCache(token, code);
                    } else {
                        if (isCreateRetryExhausted() || !reportRetry) {
                            handlePayResult(PayStatus.CONSUM_FAIL, token, true, skuId, 0, null, retryTask);
                        }
                        BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                        if (reportRetry) {
                            scheduleRetry(true, skuId, token, uuid, code + "");
                        }
                    }
                }
            }
        });
    }

    /**
     * Subscription counterpart of createOrder. It takes its product, scene and book ids from
     * onPurchaseParams, shares orderRetryCount with createOrder, and does not check the token for
     * emptiness.
     */
    public void checkSubscriptionPurchase(ParamOnPurchase onPurchaseParams, String token,
                                          String uuid, boolean retryTask, boolean reportRetry, String retryFrom) {
        if (onPurchaseParams == null || !onPurchaseParams.isValid()) {
            BEvent.logPayFailedInfoByFba("sku_null");
            requesting = false;
            APP.hideProgressDialog();
            return;
        }
        if (retryTask) {
            APP.showProgressDialog(APP.getString(R.string.progressing), false);
        }
        Map<String, String> params2 = new HashMap<>();
        params2.put("outer_item_id", onPurchaseParams.getSkuId());
        params2.put("outer_order", uuid);
        params2.put("token", token);
        params2.put("inner_item_id", onPurchaseParams.getProductId());
        PayModelFunKt.traceSubsEvent("SUBS_check_order", params2, retryFrom);
        Map<String, String> params = new HashMap<>();
        params.put("purchase_token", token);
        params.put("product_id", onPurchaseParams.getProductId());
        params.put("package_name", APP.getPackageName());
        params.put("external_product_id", onPurchaseParams.getSkuId());
        // The subscription scene and the book id as scene_key are sent along so the backend gets
        // the purchase context.
        params.put("subscribe_scene", onPurchaseParams.getSubscribeScene());
        params.put("scene_key", onPurchaseParams.getBookId());
        params.put("gaid", DeviceInfor.getDeviceId());
        params.put("third_order_id", uuid);
        RequestUtil.onPostData("https://api.example/account/charge/google/vip_subscribe", params, (object, code1, data) -> {
            requesting = false;
            if (code1 == 0) {
                // Counts against orderRetryCount, so failures here and in createOrder draw on one
                // budget.
                if (isOrderRetryExhausted() || !reportRetry) {
                    handlePayResult(PayStatus.CONSUM_FAIL, token, true, onPurchaseParams.getSkuId(), 0, null);
                }
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                String msg = "net error: " + (data == null ? "" : data.toString());
                if (reportRetry) {
                    scheduleOrderRetry(onPurchaseParams, token, uuid, msg);
                }
                params2.put("msg", msg);
                PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", params2, retryFrom);
                return;
            }
            if (code1 != 5) return;
            int code = -1;
            boolean result = false;
            String response = null;
            String price = "";
            try {
                String responseString = (String) data;
                LOG.E("recharge", " result " + responseString);
                JSONObject jsonObject = new JSONObject(responseString);
                code = jsonObject.optInt("code");
                if (code == 0) {
                    PayModelFunKt.traceSubsEvent("SUBS_check_order_success", params2, retryFrom);
                    result = true;
                    JSONObject result1 = jsonObject.optJSONObject("body");
                    if (result1 != null) {
                        result1.put("infoType", "vipSuccessTip");
                        response = result1.toString();
                        price = result1.optDouble("price") + "";
                    }
                }
            } catch (Exception e) {
                params2.put("msg", "Exception " + Log.getStackTraceString(e));
                PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", params2, retryFrom);
            } finally {
                if (result) {
                    // Resets the counter shared with createOrder. The final-failure branches below
                    // do not reset it.
                    resetOrderRetryCount();
                    handlePayResult(PayStatus.SUCCESS, token, true, onPurchaseParams.getSkuId(), 0, response);
                    if (getRechargeType() != 75) {
                        onSubscribeChecked(orderId, price, "US", onPurchaseParams.getSkuId(), true);
                    }
                    BEvent.firebaseEvent("recharge_click", "topupsuccess", onPurchaseParams.getSkuId(), String.valueOf(getRechargeType()));
                    removeLocalCache(token, code);
                } else {
                    params2.put("c", "" + code);
                    if (code == 400007 || code == -2062) {
                        PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_success", params2, retryFrom);
                    } else
                        PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", params2, retryFrom);
                    if (code == 8 || code == 2 || code == 400007 || code == 3 || code == -2062) {
                        if (code == 400007 || code == -2062) {
                            hideProgress(token, true);
                        } else {
                            handlePayResult(PayStatus.CONSUM_FAIL, token, true, onPurchaseParams.getSkuId(), 0, null, retryTask);
                            BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                        }
                        removeLocalCache(token, code);
                    } else {
                        if (isOrderRetryExhausted() || !reportRetry) {
                            handlePayResult(PayStatus.CONSUM_FAIL, token, true, onPurchaseParams.getSkuId(), 0, null, retryTask);
                        }
                        BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                        if (reportRetry) {
                            scheduleOrderRetry(onPurchaseParams, token, uuid, "" + code);
                        }
                    }
                }
            }
        });
    }

    /**
     * Called after a successful subscription check unless the recharge type is 75. The base class
     * does nothing with it.
     */
    public void onSubscribeChecked(String id, String price, String country, String skuId, boolean updateSubsState) {

    }

    /**
     * Used for codes that end the flow without a success or failure result. The base version only
     * dismisses the dialog, and subclasses may override it to react per token.
     */
    public void hideProgress(String token, boolean subscribe) {
        APP.hideProgressDialog();
    }

    /**
     * One-time order creation when only a SKU and token are known. Campaign and voucher details
     * are not available, so fee is the constant "1", vouchers are off and source data comes only
     * from the session tracker. It shares createRetryCount with checkSubscription.
     */
    public void createFeeOrder(String skuId, String token, String uuid, boolean retryTask, boolean reportRetry, String retryFrom) {
        if (TextUtils.isEmpty(skuId) || TextUtils.isEmpty(token)) {
            requesting = false;
            APP.hideProgressDialog();
            return;
        }
        Map<String, String> params1 = new HashMap<>();
        params1.put("outer_item_id", skuId);
        params1.put("outer_order", uuid);
        params1.put("token", token);
        PayModelFunKt.tracePayEvent("INAPPS_create_order", params1, retryFrom);
        if (retryTask) {
            APP.showProgressDialog(APP.getString(R.string.progressing), false);
        }
        Map<String, String> params = new HashMap<>();
        params.put("fee_id", skuId);
        params.put("token", token);
        params.put("fee", "1");
        params.put("pkg_name", APP.getPackageName());
        params.put("recharge_type", String.valueOf(getRechargeType()));
        params.put("client_id", DeviceInfor.getDeviceId());
        params.put("order_from", EventTracker.getOrderFrom());
        params.put("sub_source", EventTracker.getSubSource());
        params.put("use_built_in_voucher", "0");
        params.put("af_id", AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()));
        params.put("gaid", DeviceInfor.getDeviceId());
        params.put("third_order_id", uuid);
        RequestUtil.onPostData(getNotifyUrl(), params, (object, code1, data) -> {
            requesting = false;
            if (code1 == 0) {
                String msg = "net error: " + (data == null ? "" : data.toString());
                params1.put("msg", msg);
                PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", params1, retryFrom);
                if (isCreateRetryExhausted() || !reportRetry) {
                    handlePayResult(PayStatus.CONSUM_FAIL, token, false, skuId, 0, null);
                }
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                if (!reportRetry) {
                    return;
                }
                scheduleRetry(false, skuId, token, uuid, msg);
                return;
            }
            if (code1 != 5) return;
            int code = -1;
            boolean result = false;
            try {
                JSONObject jsonObject = new JSONObject((String) data);
                code = jsonObject.optInt("code");
                JSONObject body = jsonObject.optJSONObject("body");
                if (code == 0 && body != null) {
                    orderId = body.optString("order_id");
                    String price = body.optString("amount");
                    result = StringUtil.isNotNullString(orderId);
                    params1.put("inner_order", orderId);
                    PayModelFunKt.tracePayEvent("INAPPS_create_order_success", params1, retryFrom);
                }
            } catch (Exception e) {
                // a broken response is handled as a failed order below
            } finally {
                if (result) {
                    resetCreateRetryCount();
                    handlePayResult(PayStatus.SUCCESS, token, false, skuId, 0, null);
                    BEvent.firebaseEvent("recharge_click", "topupsuccess", skuId, String.valueOf(getRechargeType()));
                    removeLocalCache(token, code);
                } else {
                    params1.put("c", "" + code);
                    if (code == 400007) {
                        PayModelFunKt.tracePayEvent("INAPPS_create_order_success", params1, retryFrom);
                    } else
                        PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", params1, retryFrom);

                    if (code == 8 || code == 2 || code == 400007 || code == 3) {
                        if (code == 400007) {
                            hideProgress(token, false);
                        } else {
                            handlePayResult(PayStatus.CONSUM_FAIL, token, false, skuId, 0, null);
                            BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                        }
                        removeLocalCache(token, code);
                    } else {
                        if (isCreateRetryExhausted() || !reportRetry) {
                            handlePayResult(PayStatus.CONSUM_FAIL, token, false, skuId, 0, null);
                        }
                        BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                        if (reportRetry) {
                            scheduleRetry(false, skuId, token, uuid, code + "");
                        }
                    }
                }
            }
        });
    }

    /************************************************************
     * 自动续期服务和订阅类支付流程结束
     ************************************************************/
    private void scheduleRetry(boolean subscribe, String skuId, String token, String uuid, String code) {
        // The hook runs on every call, including the exhausted one, so subclasses see each final
        // failure as well.
        onRetryScheduled(subscribe, skuId, token, uuid, code);
        if (isCreateRetryExhausted()) {
            return;
        }
        // The counter goes up before the task is posted, and the lambda reads the field when it
        // runs. The first retry is therefore labelled saveFailedPayInfoAndTryAgain_2 unless
        // another path changes the counter during the delay.
        createRetryCount++;
        // The retry calls the same entry point with retryTask and reportRetry both true, so it
        // shows the progress dialog and may schedule another retry itself.
        APP.postDelayed(() -> {
            if (subscribe) {
                checkSubscription(skuId, token, uuid, true, true,
                        "saveFailedPayInfoAndTryAgain_" + createRetryCount);
            } else {
                createFeeOrder(skuId, token, uuid, true, true,
                        "saveFailedPayInfoAndTryAgain_" + createRetryCount);
            }
        }, RETRY_DELAY_MS);
    }

    public void onRetryScheduled(boolean subscribe, String skuId, String token, String uuid, String code) {

    }

    public void resetCreateRetryCount() {
        createRetryCount = 1;
    }

    /**
     * With MAX_RETRY 3, a counter of 3 is not exhausted and 4 is, which allows three scheduled
     * retries.
     */
    public boolean isCreateRetryExhausted() {
        return createRetryCount > MAX_RETRY;
    }

    public void resetOrderRetryCount() {
        orderRetryCount = 1;
    }

    public boolean isOrderRetryExhausted() {
        return orderRetryCount > MAX_RETRY;
    }

    /**
     * Retry scheduler for the ParamOnPurchase paths. isRenew on the saved parameters decides
     * whether the retry calls checkSubscriptionPurchase or createOrder, and the same uuid and
     * token are reused.
     */
    private void scheduleOrderRetry(ParamOnPurchase onPurchaseParams, String token,
                                    String uuid, String code) {
        onOrderRetry(onPurchaseParams, token, uuid, code);
        if (isOrderRetryExhausted()) {
            return;
        }
        orderRetryCount++;
        APP.postDelayed(() -> {
            if (onPurchaseParams.isRenew()) {
                checkSubscriptionPurchase(onPurchaseParams, token, uuid, true, true,
                        "saveFailedPayInfoAndTryAgain_" + orderRetryCount);
            } else {
                createOrder(onPurchaseParams, token, uuid, true, true,
                        "saveFailedPayInfoAndTryAgain_" + orderRetryCount);
            }
        }, RETRY_DELAY_MS);
    }

    public void onOrderRetry(ParamOnPurchase onPurchaseParams, String token, String uuid, String code) {

    }

    /**
     * Drops a purchase token from the pending-purchase store after a final server answer and logs
     * a tech event either way. An empty token skips everything, including the log.
     */
    private void removeLocalCache(String purchaseToken, int response) {
        if (StringUtil.isNullString(purchaseToken)) {
            return;
        }
        Map<String, String> params5 = new HashMap<>();
        params5.put("t", purchaseToken);
        // The store is one JSON object keyed by token. An empty stored string means nothing is
        // pending, and the event is logged without msg.
        String pendingTokens = SPHelper.getInstance().getString(FAILED_PAY_INFO_KEY, "");
        try {
            if (StringUtil.isNotNullString(pendingTokens)) {
                JSONObject object = new JSONObject(pendingTokens);
                Object v = object.remove(purchaseToken);
                // The store is rewritten only when the token was present, and the removed value is
                // attached to the log as msg.
                if (v != null) {
                    SPHelper.getInstance().setString(FAILED_PAY_INFO_KEY, object.toString());
                    params5.put("msg", v.toString());
                }
            }
        } catch (Exception e) {
            // Malformed stored JSON is not repaired; only the stack trace is logged.
            params5.put("msg", Log.getStackTraceString(e));
        }
        // The server's code is sent with the event so the log shows which answer caused the
        // cleanup, for example 0 on success or 400007.
        TechEventLog.info(TechEventLog.Category.PAY.name(), "remove_local_cache", params5, response + "");
    }
}
