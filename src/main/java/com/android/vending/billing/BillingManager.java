/*
 * Wraps a Google Play Billing library BillingClient for in-app and subscription purchases: it
 * keeps the connection up, launches purchase flows, queries owned purchases and SKU details,
 * consumes tokens and reports results to a BillingUpdatesListener while sending trace events. Most
 * requests go through executeServiceRequest, which posts to APP and runs them at once when the
 * client is ready or hands them to startServiceConnection to run after a successful setup.
 * Connection state is shared through the volatile mBillingClient, mIsPurchasing and
 * lastStartConnectionTime fields, and startServiceConnection works under connectLock and may
 * rebuild a closed client. Failed setups and disconnects retry with a growing delay through
 * ConnectRunnable, and a two-minute CheckConnectionStatusRunnable re-enters startServiceConnection
 * if the client is still connecting.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import statistic.TechEventLog;

import app.recharge.RechargeSkuCache;

import com.android.billingclient.api.SkuDetailsCallback;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

import app.reader.session.EventTracker;

import util.StringUtil;

/**
 * Handles all the interactions with Play Store (via Billing library), maintain connection to it through BillingClient
 * and cache temporary states/data if needed
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Set to null by destroy and replaced by reCreateBillingClient when the old client is CLOSED;
     * the request paths below check it and return early or trace a setup failure. Volatile because
     * it is read from library callbacks, posted runnables and the UI thread.
     */
    @Nullable
    public volatile BillingClient mBillingClient;
    public final BillingUpdatesListener mBillingUpdatesListener;
    /**
     * Set true when launchBillingFlow gets OK from the library, and by updateSubscribe after its
     * launch; cleared by onPurchasesUpdated and by every finished setup. While true,
     * initiatePurchaseFlow and updateSubscribe refuse to start another flow.
     */
    public volatile boolean mIsPurchasing;
    public final Context mContext;
    /**
     * Holds purchases whose signature passed handlePurchase; cleared at the start of
     * initiatePurchaseFlow and of a subscription update, so it holds results of the latest flow.
     */
    public final List<Purchase> mPurchases = new ArrayList<>();
    /**
     * Created lazily by the first consumeAsync(String); a token leaves it only when its consume
     * returns OK, so a failed token is still present on a later attempt.
     */
    public Set<String> mTokensToBeConsumed;
    /**
     * Key passed to Security.verifyPurchase for each purchase signature check.
     */
    public final String mPublickKey;
    public static final String TAG = "BillingManager";
    /**
     * Source tag of the constructor's first connect; for any other source startServiceConnection
     * ends a DISCONNECTED client before connecting, and this tag skips that step.
     */
    public static final String FROM_INIT = "init";

    /**
     * One listener reused across connection attempts; each startServiceConnection overwrites its
     * executeOnSuccess and from, so only the action of the latest attempt runs on success. destroy
     * nulls it and startServiceConnection recreates it on demand.
     */
    public ZyBillingClientStateListener mBillingClientStateListener = null;

    /**
     * Wall-clock millis of the last startConnection call; used to treat a connect older than 60 s
     * as stuck and to let startServiceConnectionOnServiceUnavailable reconnect only after 20 s.
     */
    public volatile long lastStartConnectionTime = 0;
    /**
     * 最大的重试次数
     **/
    public final int MAX_RETRY_TIME = 20;

    /**
     * Serialises the body of startServiceConnection so two posted attempts cannot both start or
     * rebuild the client at the same time.
     */
    public final Object connectLock = new Object();

    /**
     * A single instance, so restartServiceConnectionDelay can remove a pending retry before
     * posting a new one and destroy can cancel it; at most one retry is queued.
     */
    public final ConnectRunnable mConnectRunnable = new ConnectRunnable();

    /**
     * A single instance, so each new connect cancels the previous two-minute check before
     * scheduling its own.
     */
    public final CheckConnectionStatusRunnable mCheckConnectionStatusRunnable = new CheckConnectionStatusRunnable();

    /**
     * Listener to the updates that happen when purchases list was updated or consumption of the
     * item was finished
     */
    public interface BillingUpdatesListener {
        /**
         * isSuccess is true on an OK setup and false on any failure except SERVICE_DISCONNECTED,
         * which is retried instead of reported.
         */
        void onBillingClientSetupFinished(BillingResult result, boolean isSuccess);

        /**
         * Called for every purchase update, success or not; the list may be null or empty and
         * errorCode is the library response code.
         */
        void onPurchasesUpdated(List<Purchase> purchases, int errorCode, String msg);

        /**
         * Reached only from consumeAsync(String); the two-argument overload reports to its own
         * listener.
         */
        void onConsumeFinished(String token, int result, String msg);

        /**
         * from is the SKU type that was queried, INAPP or SUBS, so one queryPurchases call can
         * produce two of these calls.
         */
        void onQueryPurchasesFinished(@Nullable List<Purchase> purchases, int errorCode, @Nullable String msg, String from);
    }

    /**
     * Builds the client with pending purchases enabled and this class as purchase listener, then
     * asks for a connect tagged FROM_INIT; the connect runs through APP.post, so the client may
     * not be ready when the constructor returns.
     */
    public BillingManager(Context context, String pubKey, final BillingUpdatesListener updatesListener) {
        mPublickKey = pubKey;
        LOG.I(TAG, "Creating Billing client.");
        mContext = context;
        mBillingUpdatesListener = updatesListener;
        mBillingClient = BillingClient.newBuilder(mContext).enablePendingPurchases().setListener(this).build();

        LOG.I(TAG, "Starting setup.");
        mBillingClientStateListener = new ZyBillingClientStateListener();
        startServiceConnection(null, FROM_INIT);
    }

    /**
     * Runs the request inside APP.post: at once if the client is ready, otherwise stored as the
     * on-success action of a new connect so it runs after setup returns OK. from only tags trace
     * events.
     */
    private void executeServiceRequest(Runnable runnable, String from) {
        APP.post(() -> {
            if (isServiceConnected()) {
                runnable.run();
            } else {
                startServiceConnection(runnable, from);
            }
        });
    }

    /**
     * Handle a result from querying of purchases and report an updated list to the listener
     */
    private void onQueryPurchasesFinished(BillingResult result, List<Purchase> purchases, final String from) {
        // Have we been disposed of in the meantime? If so, quit
        if (mBillingClient == null) {
            LOG.E(TAG, "Billing client was null  - quitting");
            return;
        }

        // A null list prints as size null rather than failing.
        String message = from.toUpperCase() + ", Query inventory was finished. size : " + (purchases != null ? purchases.size() : null);
        LOG.I(TAG, message);

        // Report the new list of purchases to the listener
        if (mBillingUpdatesListener != null) {
            // The list is forwarded unchanged, one call per SKU type.
            mBillingUpdatesListener.onQueryPurchasesFinished(purchases, result.getResponseCode(), result != null ? result.getDebugMessage() : "", from);
        }
    }

    /**
     * Start a purchase flow
     */
    public void initiatePurchaseFlow(final String skuId, final String type, final String amount, final String paramOnPurchase) {
        // Rejects a blank SKU or type, a flow already in progress, and SKU ids made only of
        // digits; each rejection is traced with its inputs and nothing reaches the listener.
        if (StringUtil.isNullString(skuId) || StringUtil.isNullString(type)
                || mIsPurchasing || TextUtils.isDigitsOnly(skuId))  {
            Map<String, String> map = new HashMap<>();
            map.put("skuId", skuId);
            map.put("type", type);
            map.put("amount", amount);
            map.put("mIsPurchasing", mIsPurchasing + "");

            PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_fail", map);
            return;
        }
        // Drops results of the previous flow before the request is queued.
        mPurchases.clear();

        // Runs once connected. SKU details come from RechargeSkuCache when present; otherwise they
        // are fetched with querySkuDetailsAsync and cached for the next purchase.
        executeServiceRequest(() -> {
            LOG.I(TAG, "Launching in-app purchase flow. SKU= " + skuId);

            List<String> skuList = new ArrayList<>();
            skuList.add(skuId);
            SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList).setType(type).build();

            // A foreground activity is needed to show the billing UI; with none, or with a
            // destroyed client, the request ends without a listener call.
            final Activity activity = APP.getCurrActivity();
            if (mBillingClient == null || activity == null) {
                return;
            }
            // Cached details skip the network lookup; the return at the end of this branch
            // prevents the live query below.
            if (type.equals(BillingClient.SkuType.INAPP)) {
                //充值入口
                SkuDetails skuDetail = RechargeSkuCache.INSTANCE.getInappDetail(skuId);
                if (skuDetail != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("c", skuDetail + "");
                    map.put("skuId", skuId);
                    map.put("type", type);
                    map.put("amount", amount);
                    map.put("paramsGetSkuType", skuDetailsParams.getSkuType());
                    map.put("paramsGetSkusList", skuDetailsParams.getSkusList() + "");

                    PayModelFunKt.tracePayErrorEvent("querySkuDetailsFromCache_ok", map, skuId);

                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetail);
                    // Both ids are attached to the flow: the account id comes from
                    // ParamOnPurchase, the caller's paramOnPurchase is sent as profile id.
                    builder.setObfuscatedAccountId(ParamOnPurchase.Companion.getAccountMd5());
                    builder.setObfuscatedProfileId(paramOnPurchase);
                    launchBillingFlow(activity, builder.build());
                    String action = "";
                    if (BillingClient.SkuType.SUBS.equals(type)) {
                        action = "subscription_click";
                    } else {
                        action = "top_up_click";
                    }
                    // The click event is tracked right after the launch is handed to the UI
                    // thread, before its result is known.
                    EventTracker.tracker.track(action,
                            "source", EventTracker.getSource(),
                            "type", "GooglePay",
                            "amount", Util.parseDouble(amount),
                            "billing_id", skuId,
                            "is_normal_expose", true,
                            "error_code", "0");
                    return;
                }
            } else if (type.equals(BillingClient.SkuType.SUBS)) {
                //订阅入口
                SkuDetails skuDetail = RechargeSkuCache.INSTANCE.getSubsDetail(skuId);
                if (skuDetail != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("c", skuDetail + "");
                    map.put("skuId", skuId);
                    map.put("type", type);
                    map.put("amount", amount);
                    map.put("paramsGetSkuType", skuDetailsParams.getSkuType());
                    map.put("paramsGetSkusList", skuDetailsParams.getSkusList() + "");

                    PayModelFunKt.tracePayErrorEvent("querySkuDetailsFromCache_ok", map, skuId);
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetail);
                    builder.setObfuscatedAccountId(ParamOnPurchase.Companion.getAccountMd5());
                    builder.setObfuscatedProfileId(paramOnPurchase);
                    launchBillingFlow(activity, builder.build());
                    EventTracker.tracker.track("subscription_click",
                            "source", EventTracker.getSource(),
                            "type", "GooglePay",
                            "amount", Util.parseDouble(amount),
                            "billing_id", skuId,
                            "is_normal_expose", true,
                            "error_code", "0");
                    return;
                }
            }

            // Reached on a cache miss or for a type other than INAPP and SUBS; asks the library
            // for this single SKU.
            mBillingClient.querySkuDetailsAsync(skuDetailsParams, (result, skuDetailsList) -> {
                        if (result.getResponseCode() == BillingResponseCode.OK
                                && skuDetailsList != null && !skuDetailsList.isEmpty()) {

                            {
                                Map<String, String> map = new HashMap<>();
                                map.put("resultCode", result.getResponseCode() + "");
                                map.put("list", skuDetailsList + "");
                                map.put("msg", result.getDebugMessage());
                                map.put("skuId", skuId);
                                map.put("type", type);
                                map.put("amount", amount);
                                map.put("paramsGetSkuType", skuDetailsParams.getSkuType());
                                map.put("paramsGetSkusList", skuDetailsParams.getSkusList() + "");

                                // Despite the error-event helper, this records the successful
                                // lookup with its response code as value.
                                PayModelFunKt.tracePayErrorEvent("querySkuDetailsAsync_ok", map, result.getResponseCode() + "");
                            }

                            // Only the first entry is used, since one SKU was asked for; it is
                            // cached under skuId by the type the library reports.
                            SkuDetails skuDetail = skuDetailsList.get(0);
                            if (skuDetail.getType().equals(BillingClient.SkuType.INAPP)) {
                                RechargeSkuCache.INSTANCE.putInappDetail(skuId, skuDetail);
                            } else if (skuDetail.getType().equals(BillingClient.SkuType.SUBS)) {
                                RechargeSkuCache.INSTANCE.putSubsDetail(skuId, skuDetail);
                            }

                            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetail);
                            builder.setObfuscatedAccountId(ParamOnPurchase.Companion.getAccountMd5());
                            builder.setObfuscatedProfileId(paramOnPurchase);
                            final BillingFlowParams billingFlowParams = builder.build();
                            // Checked again because the client may have been destroyed while the
                            // lookup was in flight.
                            if (mBillingClient == null) {
                                return;
                            }
                            // The activity is fetched again, as the one read before the lookup may
                            // no longer be current; without one no flow starts.
                            final Activity activity2 = APP.getCurrActivity();
                            if (activity2 != null) {
                                launchBillingFlow(activity2, billingFlowParams);
                                String action = "";
                                if (BillingClient.SkuType.SUBS.equals(type)) {
                                    action = "subscription_click";
                                } else {
                                    action = "top_up_click";
                                }
                                EventTracker.tracker.track(action,
                                        "source", EventTracker.getSource(),
                                        "type", "GooglePay",
                                        "amount", Util.parseDouble(amount),
                                        "billing_id", skuId,
                                        "is_normal_expose", true,
                                        "error_code", "0");
                            }
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("resultCode", result.getResponseCode() + "");
                            map.put("list", skuDetailsList + "");
                            map.put("msg", result.getDebugMessage());
                            map.put("skuId", skuId);
                            map.put("type", type);
                            map.put("amount", amount);
                            map.put("paramsGetSkuType", skuDetailsParams.getSkuType());
                            map.put("paramsGetSkusList", skuDetailsParams.getSkusList() + "");

                            PayModelFunKt.tracePayErrorEvent("querySkuDetailsAsync", map, result.getResponseCode() + "");

                            // A failed or empty lookup is reported as a purchase update with the
                            // lookup's code and an empty list, which also clears mIsPurchasing.
                            // Example: an OK response with no details reaches the listener as code
                            // OK with no purchases.
                            onPurchasesUpdated(result, new ArrayList<>());
                        }

                    }

            );
        }, "initiatePurchaseFlow");

    }


    /**
     * Launches on the activity's UI thread; mIsPurchasing is set only when the library returns OK,
     * and each outcome is traced with its code and debug message. A missing activity, params or
     * client is traced as initiatePurchaseFlow_fail.
     */
    private void launchBillingFlow(final Activity activity, final BillingFlowParams params) {
        if (activity == null || params == null) {
            Map<String, String> map = new HashMap<>();
            map.put("actIsNull", (activity == null) + "");
            map.put("billingIsNull", (params == null) + "");
            PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_fail", map, null);
            return;
        }

        activity.runOnUiThread(() -> {
            if (mBillingClient != null) {
                BillingResult billingResult = mBillingClient.launchBillingFlow(activity, params);
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    mIsPurchasing = true;
                }

                Map<String, String> map = new HashMap<>();
                map.put("msg", billingResult.getDebugMessage());
                map.put("code", billingResult.getResponseCode() + "");
                PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_result", map, billingResult.getResponseCode() + "");
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("clientIsNull", "true");
                PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_fail", map, null);
            }
        });
    }

    /**
     * Clean resources
     */
    public void destroy() {
        // Stops a pending delayed retry and ends the connection; the client is nulled only when it
        // was ready, so a client that is still connecting stays set.
        LOG.I(TAG, "Destroying the manager.");
        mBillingClientStateListener = null;
        IreaderApplication.getInstance().getHandler().removeCallbacks(mConnectRunnable);

        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    /**
     * Starts up BillingClient setup process
     */

    public void startServiceConnection(final Runnable executeOnSuccess, final String from) {
        // All work runs through APP.post under connectLock, in this order: give up if destroyed,
        // stop if already ready, leave a connect younger than 60 s alone, end a stuck or non-init
        // DISCONNECTED client, rebuild it if CLOSED, then start a new connect carrying the latest
        // on-success action and arm the two-minute check.
        APP.post(() -> {
            synchronized (connectLock) {
                if (mBillingClient == null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("m", "startServiceConnection");
                    map.put("info", "mBillingClient is null");
                    onSetupFailEvent(map, from);
                    return;
                }

                // A ready client needs no new connect; only a trace event is sent.
                if (mBillingClient.isReady()) {//连接成功
                    PayModelFunKt.tracePayEvent("Client_isReady", new HashMap<>(), from);
                    return;
                }

                //正在建立连接中
                if (mBillingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTING) {
                    // Example: a connect started 90 s ago gives 90000 > 60000, so the client is
                    // ended and falls through to be rebuilt below; one started 30 s ago returns
                    // and is left to finish.
                    if (System.currentTimeMillis() - lastStartConnectionTime > 60 * 1000L) {//一分钟还在连接中，说明可能卡死了
                        PayModelFunKt.tracePayEvent("StartConnectionTooLong", new HashMap<>(), from);
                        //挂了
                        mBillingClient.endConnection();
                    } else {
                        PayModelFunKt.tracePayEvent("hasStartConnection", new HashMap<>(), from);
                        return;
                    }
                }

                // Ending the client moves it to CLOSED, so the next check rebuilds it; the
                // constructor's first connect skips this.
                if (!FROM_INIT.equals(from) && mBillingClient.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED) {
                    mBillingClient.endConnection();
                }

                // A CLOSED client is replaced by a newly built one before the connect is started.
                if (mBillingClient.getConnectionState() == BillingClient.ConnectionState.CLOSED) {//连接已经关闭
                    Map<String, String> map = new HashMap<>();
                    map.put("m", "startServiceConnection");
                    PayModelFunKt.tracePayEvent("reCreateBillingClient", map, from);
                    reCreateBillingClient();
                }

                onSetupInitEvent(new HashMap<>(), from);

                if (mBillingClientStateListener == null) {
                    mBillingClientStateListener = new ZyBillingClientStateListener();
                }
                // Overwrites whatever action an earlier attempt stored on the shared listener.
                mBillingClientStateListener.executeOnSuccess = executeOnSuccess;
                mBillingClientStateListener.from = from;
                // Stamped before startConnection so the 60 s stuck check and the 20 s throttle
                // measure from this attempt.
                lastStartConnectionTime = System.currentTimeMillis();
                mBillingClient.startConnection(mBillingClientStateListener);
                // Cancels the previous check so only one is pending; two minutes later it
                // re-enters this method if the client is still CONNECTING.
                IreaderApplication.getInstance().getHandler().removeCallbacks(mCheckConnectionStatusRunnable);
                //启动倒计时，超过两分钟就拿下判断一次状态
                IreaderApplication.getInstance().getHandler().postDelayed(mCheckConnectionStatusRunnable, 2 * 60 * 1000L);

            }
        });
    }

    /**
     * Reconnects only when the last connect attempt is more than 20 s old, tagging the source
     * ServiceUnavailable_. Example: 25000 ms since the last attempt gives 25 > 20 and reconnects;
     * 20999 ms divides down to 20 and does nothing.
     */
    public void startServiceConnectionOnServiceUnavailable(String from) {
        APP.post(() -> {
            long delay2 = (System.currentTimeMillis() - lastStartConnectionTime) / 1000;
            if (delay2 > 20) {
                mBillingClient.endConnection();
                startServiceConnection(null, "ServiceUnavailable_" + from);
            }
        });
    }

    /**
     * Caps the backoff exponent, so a retry waits at most 2^7 = 128 s.
     */
    private static final int MAX_RESTART_DELAY_TIME = 7;
    /**
     * Backoff exponent; reset to 0 on every finished setup and when ConnectRunnable finds the
     * client ready.
     */
    public int restartDelayTime = 0;

    /**
     * 延迟2的restartDelayTime秒在重新连接
     */
    private void restartServiceConnectionDelay(Runnable executeOnSuccess) {
        // Example: after a reset the first retry raises the count to 1 and waits 2 s, later ones
        // 4, 8 and so on, reaching 128 s from the seventh retry.
        restartDelayTime++;
        // Stored on the shared runnable, so a newer retry replaces the action of one still
        // pending.
        mConnectRunnable.executeOnSuccess = executeOnSuccess;
        IreaderApplication.getInstance().getHandler().removeCallbacks(mConnectRunnable);
        IreaderApplication.getInstance().getHandler().
                postDelayed(mConnectRunnable, (long) (1000L
                        * Math.pow(2, Math.min(restartDelayTime, MAX_RESTART_DELAY_TIME))));
    }

    /**
     * 重新创建 BillingClient实例
     */

    private void reCreateBillingClient() {
        // Built on the application context and registers this class as purchase listener again;
        // its caller startServiceConnection holds connectLock.
        mBillingClient = BillingClient.newBuilder(IreaderApplication.getInstance())
                .enablePendingPurchases().setListener(this).build();
    }

    /**
     * Delayed retry: reconnects with the stored on-success action tagged reStart, or, if the
     * client is ready by then, only resets the backoff count.
     */
    public class ConnectRunnable implements Runnable {
        public Runnable executeOnSuccess = null;

        private ConnectRunnable() {}

        @Override
        public void run() {
            if (!isServiceConnected()) {
                startServiceConnection(executeOnSuccess, "reStart");
            } else {
                restartDelayTime = 0;
            }
        }
    }

    /**
     * Logs the connection state two minutes after a connect and, if it is still CONNECTING,
     * re-enters startServiceConnection, where an attempt older than 60 s is ended and restarted.
     */
    public class CheckConnectionStatusRunnable implements Runnable {
        public Runnable executeOnSuccess = null;

        private CheckConnectionStatusRunnable() {}

        @Override
        public void run() {
            if (mBillingClient != null) {
                int status = mBillingClient.getConnectionState();
                String statusStr = status + "";
                Map<String, String> map = new HashMap<>();
                map.put("status ", statusStr);
                TechEventLog.info(TechEventLog.Category.BILL.name(), "checkConnectStatus", map, status + "");
                // Compares the state as decimal strings, which matches comparing the two ints.
                if (statusStr.equals(BillingClient.ConnectionState.CONNECTING + "")) {
                    startServiceConnection(executeOnSuccess, "checkConnect");
                }
            }
        }
    }

    /**
     * 监听 BillingClient 的初始化回调
     */
    public class ZyBillingClientStateListener implements BillingClientStateListener {
        /**
         * Set by startServiceConnection before each connect; run on an OK setup and handed to the
         * delayed retry on a disconnect or SERVICE_DISCONNECTED failure.
         */
        public Runnable executeOnSuccess = null;
        public String from = null;

        private ZyBillingClientStateListener() {}

        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

            // Success resets the backoff, tells the listener, runs the stored request and traces;
            // failure traces the code and either retries or reports to the listener.
            final int responseCode = billingResult.getResponseCode();
            String responseCodeStr = responseCode + "";
            LOG.I(TAG, "Setup finished. Response code: " + responseCode);
            if (responseCode == BillingResponseCode.OK) {
                restartDelayTime = 0;
                // The billing client is ready. You can query purchases here.
                if (mBillingUpdatesListener != null) {
                    mBillingUpdatesListener.onBillingClientSetupFinished(billingResult, true);
                }

                if (executeOnSuccess != null) {
                    // The stored request runs after the listener has been told setup succeeded.
                    executeOnSuccess.run();
                }

                Map<String, String> map = new HashMap<>();
                map.put("m", "onBillingSetupFinished");
                map.put("code", responseCodeStr);
                onSetupSuccessEvent(map, from);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("m", "onBillingSetupFinished");
                map.put("code", responseCodeStr);
                map.put("msg", billingResult.getDebugMessage());
                onSetupFailEvent(map, from);

                // Because of this reset, the SERVICE_DISCONNECTED retry below raises the count to
                // 1 and waits 2 s.
                restartDelayTime = 0;
                //SERVICE_DISCONNECTED 取值-1
                if (responseCode == BillingResponseCode.SERVICE_DISCONNECTED) {
                    // Only SERVICE_DISCONNECTED is retried, carrying the stored request on; other
                    // codes reach the listener as isSuccess false and the stored request is not
                    // run.
                    PayModelFunKt.tracePayEvent("reCreateBillingClient", map, from);
                    restartServiceConnectionDelay(executeOnSuccess);
                } else if (mBillingUpdatesListener != null) {
                    mBillingUpdatesListener.onBillingClientSetupFinished(billingResult, false);
                }

                // These codes are traced together with the installed Play Store version.
                if (responseCode == BillingResponseCode.BILLING_UNAVAILABLE || responseCode == BillingResponseCode.SERVICE_UNAVAILABLE ||
                        responseCode == BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                    traceGPVersion();
                }
            }
            // Any setup outcome clears the purchasing flag.
            mIsPurchasing = false;
        }

        @Override
        public void onBillingServiceDisconnected() {
            // A lost connection is retried with backoff, keeping the stored request; the failure
            // is traced with the source prefixed onBillingServiceDisconnected_.
            PayModelFunKt.tracePayEvent("reCreateBillingClient", new HashMap<>(), from);
            restartServiceConnectionDelay(executeOnSuccess);

            Map<String, String> map = new HashMap<>();
            map.put("m", "onBillingServiceDisconnected");
            onSetupFailEvent(map, "onBillingServiceDisconnected_" + from);
        }
    }

    /**
     * Traces versionName and versionCode of the com.android.vending package; on an exception the
     * event carries the exception class name as value.
     */
    final void traceGPVersion() {
        try {
            PackageInfo packageInfo = IreaderApplication.getInstance().getPackageManager().
                    getPackageInfo("com.android.vending", 0);
            if (packageInfo != null) {
                Map map = new HashMap();
                map.put("v", packageInfo.versionName);
                map.put("vc", packageInfo.versionCode + "");
                TechEventLog.info(TechEventLog.Category.PAY.name(), "googlePlayVersion", map, packageInfo.versionCode + "");
            } else {
                TechEventLog.info(TechEventLog.Category.PAY.name(), "googlePlayVersion", new HashMap(), "null");
            }
        } catch (Exception e) {
            Map map = new HashMap();
            if (e instanceof PackageManager.NameNotFoundException) {
                map.put("msg", "NameNotFoundException");
            } else {
                map.put("msg", Log.getStackTraceString(e));
            }
            TechEventLog.info(TechEventLog.Category.PAY.name(), "googlePlayVersion", new HashMap(), e.getClass().getName());
        }
    }

    /**
     * Thin wrappers naming the trace events: setup init and success go to tracePayEvent, setup
     * failures and purchase or consume results to tracePayErrorEvent.
     */
    public void onSetupInitEvent(Map<String, String> map, String from) {
        PayModelFunKt.tracePayEvent("Setup_init", map, from);
    }

    public void onSetupSuccessEvent(Map<String, String> map, String from) {
        PayModelFunKt.tracePayEvent("Setup_success", map, from);
    }

    public void onSetupFailEvent(Map<String, String> map, String from) {
        PayModelFunKt.tracePayErrorEvent("Setup_failure", map, from);
    }

    public void onQueryPurchasesFinishedEvent(Map<String, String> map, String from) {
        PayModelFunKt.tracePayErrorEvent("onQueryPurchasesFinished", map, from);
    }

    public void onQueryPurchasesFinishedResultEvent(Map<String, String> map, String from) {
        PayModelFunKt.tracePayErrorEvent("onQueryPurchasesFinishedResult", map, from);
    }

    public void onPurchasesUpdatedEvent(Map<String, String> map, String from) {
        PayModelFunKt.tracePayErrorEvent("onPurchasesUpdated", map, from);
    }

    public void onConsumeFinishedEvent(Map<String, String> map) {
        PayModelFunKt.tracePayErrorEvent("ConsumeFinished", map);
    }

    /**
     * Checks if subscriptions are supported.
     *
     * @return true if subscriptions are supported.
     */
    public boolean areSubscriptionsSupported() {
        // Synchronous check on the current client; a destroyed client counts as unsupported, and
        // any non-OK code is logged and returns false.
        if (mBillingClient == null) {
            return false;
        }

        final BillingResult billingResult = mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        int responseCode = billingResult.getResponseCode();
        if (responseCode != BillingResponseCode.OK) {
            LOG.E(TAG, "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == BillingResponseCode.OK;
    }


    /**
     * Query purchases across various use cases and deliver the result in a formalized way through a listener
     */
    public void queryPurchases() {
        // Once connected, queries INAPP and, if supported, SUBS purchases; each result goes
        // through onQueryPurchasesFinished tagged with its SKU type, so the listener gets one or
        // two calls.
        executeServiceRequest(() -> {
            // One start time shared by both callbacks, so both logs measure from the same moment.
            final long time = System.currentTimeMillis();
            if (mBillingClient == null) {
                return;
            }
            mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
                    (billingResult, purchases) -> {
                        onQueryPurchasesFinished(billingResult, purchases, BillingClient.SkuType.INAPP);
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            LOG.E(TAG, "queryPurchasesAsync(SkuType.INAPP) got an error response code: "
                                    + billingResult.getResponseCode());
                        }
                        LOG.I(TAG, "Querying purchases elapsed time: " + (System.currentTimeMillis() -time) + "ms");
                    });

            // Check for subscriptions only if has been supported
            if (areSubscriptionsSupported()) {
                mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS,
                        (billingResult, purchases) -> {
                            onQueryPurchasesFinished(billingResult, purchases, BillingClient.SkuType.SUBS);
                            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                LOG.E(TAG, "queryPurchasesAsync(SkuType.SUBS) got an error response code: "
                                        + billingResult.getResponseCode());
                            }
                            LOG.I(TAG, "Querying subscriptions elapsed time: " + (System.currentTimeMillis() - time) + "ms");
                        });
            } else {
                LOG.I(TAG, "Skipped subscription purchases query since they are not supported");
            }
        }, "queryPurchases");
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {
        // Library callback, also called directly for failed SKU lookups. On OK each purchase is
        // signature-checked into mPurchases; cancels and errors are only logged. Every result then
        // reaches the listener and mIsPurchasing is cleared.
        final int responseCode = result.getResponseCode();
        if (responseCode == BillingResponseCode.OK) {
            //支付成功
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }

        } else if (responseCode == BillingResponseCode.USER_CANCELED) {
            LOG.I(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");

        } else {
            LOG.E(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);

        }

        // The library's list is forwarded as is; the verified subset stays in mPurchases.
        mBillingUpdatesListener.onPurchasesUpdated(purchases, responseCode, result != null ? result.getDebugMessage() : "");
        mIsPurchasing = false;
    }

    /**
     * Records the token as pending, sends the consume once connected and reports the outcome to
     * mBillingUpdatesListener.
     */
    public void consumeAsync(String purchaseToken) {
        // A token that was already scheduled is only reported, the consume request is still sent
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(purchaseToken)) {
            LOG.I(TAG, "Token was already scheduled to be consumed - skipping...");
            BEvent.logPayFailedInfoByFba("pay_tk_al_csmd");
        }
        mTokensToBeConsumed.add(purchaseToken);

        // Generating Consume Response listener
        final ConsumeResponseListener onConsumeListener = (billingResult, purchaseToken1) -> {
            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                // Only an OK consume drops the token from the pending set.
                mTokensToBeConsumed.remove(purchaseToken1);
            }

            mBillingUpdatesListener.onConsumeFinished(purchaseToken1, billingResult.getResponseCode(), (billingResult != null ? billingResult.getDebugMessage() : ""));
        };

        // Creating a runnable from the request to use it inside our connection retry policy below
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        executeServiceRequest(() -> {
            // Consume the purchase async

            if (mBillingClient != null) {
                mBillingClient.consumeAsync(consumeParams, onConsumeListener);
            }
        }, "consumeAsync");
    }

    /**
     * Handles the purchase
     * <p>Note: Notice that for each purchase, we check if signature is valid on the client.</p>
     *
     * @param purchase Purchase to be handled
     */
    private void handlePurchase(Purchase purchase) {
        // A purchase whose JSON fails the signature check is traced as sign_error and not added to
        // mPurchases.
        if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            LOG.I(TAG, "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            BEvent.logPayFailedInfoByFba("sign_error");
            return;
        }

        LOG.I(TAG, "Got a verified purchase: " + purchase);

        mPurchases.add(purchase);
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        // An IOException from the check counts as an invalid signature.
        try {
            return Security.verifyPurchase(mPublickKey, signedData, signature);
        } catch (IOException e) {
            LOG.E(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    /**
     * Once connected, passes the lookup result to the caller's callback unchanged and traces the
     * store version when the lookup fails or returns nothing; the result is not put in
     * RechargeSkuCache here.
     */
    public void querySkuDetailsAsync(@BillingClient.SkuType final String itemType, final List<String> skuList, final SkuDetailsCallback skuDetailsCallback) {
        executeServiceRequest(() -> {
            final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(itemType);
            if (mBillingClient != null) {
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsCallback() {
                            @Override
                            public void onSkuDetailsResponse(@NonNull BillingResult result, @Nullable List<SkuDetails> skuDetailsList) {
                                if (skuDetailsCallback != null) {
                                    skuDetailsCallback.onSkuDetailsResponse(result, skuDetailsList);
                                }

                                if (result.getResponseCode() != BillingResponseCode.OK || skuDetailsList == null || skuDetailsList.isEmpty()) {
                                    traceGPVersion();
                                }
                            }
                        });
            }
        }, "querySkuDetailsAsync");
    }

    /**
     * Checks if there is a real connection to Google Play
     *
     * @return true if there is a real connection to Google Play
     */
    public boolean isServiceConnected() {
        // Ready means the library reports a live connection; a destroyed client counts as not
        // connected.
        return mBillingClient != null && mBillingClient.isReady();
    }

    /**
     * Calls the client directly, without waiting for a connection; with no client the listener is
     * not called.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (mBillingClient != null) {
            mBillingClient.acknowledgePurchase(params, listener);
        }
    }

    public BillingClient getBillingClient() {
        return mBillingClient;
    }

    /**
     * Changes an existing subscription to skuId: with no owned subscription it falls back to a
     * normal SUBS purchase, otherwise it replaces the first owned one using DEFERRED proration, so
     * the new plan starts when the current one renews.
     */
    public void updateSubscribe(String skuId, String amount, String paramOnPurchase) {
        if (StringUtil.isNullString(skuId) || mIsPurchasing || mBillingClient == null) {
            return;
        }

        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS,
                (billingResult, purchases) -> {
                    if (purchases.isEmpty()) {
                        initiatePurchaseFlow(skuId, BillingClient.SkuType.SUBS, amount, paramOnPurchase);
                    } else {
                        mPurchases.clear();
                        // Only the first owned subscription is replaced.
                        final Purchase oldPurchase = purchases.get(0);

                        executeServiceRequest(() -> {
                            LOG.I(TAG, "Launching in-app purchase flow. SKU= " + skuId);

                            List<String> skuList = new ArrayList<>();
                            skuList.add(skuId);
                            SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                                    .setSkusList(skuList).setType(BillingClient.SkuType.SUBS).build();
                            if (mBillingClient == null) {
                                return;
                            }
                            mBillingClient.querySkuDetailsAsync(skuDetailsParams, (result, skuDetailsList) -> {
                                if (result.getResponseCode() == BillingResponseCode.OK
                                        && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                    // Only the first returned detail is used, as one SKU was asked
                                    // for.
                                    final SkuDetails skuDetail = skuDetailsList.get(0);

                                    final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                                    .setOldSkuPurchaseToken(oldPurchase.getPurchaseToken())
                                                    .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.DEFERRED)
                                                    .build())
                                            .setSkuDetails(skuDetail)
                                            .build();

                                    if (mBillingClient == null) {
                                        return;
                                    }
                                    // A foreground activity is needed; without one no flow starts
                                    // and the flag stays unchanged.
                                    final Activity activity = APP.getCurrActivity();
                                    if (activity != null) {
                                        mBillingClient.launchBillingFlow(activity, billingFlowParams);
                                        mIsPurchasing = true;
                                        EventTracker.tracker.track("subscription_click",
                                                "source", EventTracker.getSource(),
                                                "type", "GooglePay",
                                                "amount", Util.parseDouble(amount),
                                                "billing_ids", skuDetail.getSku(),
                                                "is_normal_expose", true,
                                                "error_code", "0");
                                    }
                                } else {
                                    // A failed or empty lookup is reported as a purchase update
                                    // with the lookup's code and an empty list.
                                    onPurchasesUpdated(result, new ArrayList<>());
                                }
                            });
                        }, "updateSubscribe");
                    }
                });
    }

    /**
     * Overload that reports to the caller's listener and leaves mTokensToBeConsumed and
     * mBillingUpdatesListener untouched.
     */
    public void consumeAsync(String purchaseToken, ConsumeResponseListener onConsumeListener) {
        // Creating a runnable from the request to use it inside our connection retry policy below
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        executeServiceRequest(() -> {
            // Consume the purchase async

            if (mBillingClient != null) {
                mBillingClient.consumeAsync(consumeParams, onConsumeListener);
            }
        }, "consumeAsync");
    }

    /**
     * Returns the context given to the constructor, not the application context used by rebuilt
     * clients.
     */
    public Context getContext() {
        return mContext;
    }
}
