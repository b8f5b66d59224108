/*
 * Reacts to Google Play Billing events for one GooglePayManager, reaching its billing manager,
 * current purchase parameters, pay loader and flags through that class's static helpers. A
 * finished setup leads to a purchase query and a SKU cache refresh, or to a reconnect. Purchase
 * updates are matched to a ParamOnPurchase by a key read from each purchase and handed on as
 * successes; failures and cancels are reported with the current parameters when there are any.
 * Queried purchases are acknowledged if they are subscriptions and consumed otherwise. Most
 * callbacks first forward a raw result map to the billing manager, and calls on it are guarded
 * because it can be null.
 */
package app.sync;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.BillingManager;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import statistic.TechEventLog;

import event.EventBusHelper;

import app.fee.RechargeManager;
import app.recharge.RechargeSkuCache;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.AcknowledgePurchaseParams;

/**
 * Keeps no state besides the manager, and most work goes through GooglePayManager's static
 * accessors with that manager as the argument.
 */
public class BillingListener implements BillingManager.BillingUpdatesListener {

    public final GooglePayManager payManager;

    public BillingListener(GooglePayManager payManager) {
        this.payManager = payManager;
    }

    /**
     * Settles one queried purchase: "subs" purchases are acknowledged, every other type is
     * consumed, and the async result is forwarded as a map with resultCode and isRenew. It returns
     * at once when the billing manager is null, which is why the later calls below it are not
     * checked again.
     */
    private void handlePurchase(final Purchase purchase, String type) {
        if (GooglePayManager.getBillingManager(payManager) == null) {
            return;
        }
        // The do__3() flag is read before the async call so that the failure tag can include it.
        // For example, a non-subscription purchase with false here whose consume returns 6 is
        // logged as qpf_csm_false_6.
        boolean isAcknowledged = purchase.do__3();
        purchase.if__3();
        // Only purchases with do__3() false and a non-empty shll() are also passed to
        // handleQueriedPurchaseOf; the acknowledge or consume below runs either way.
        if (!isAcknowledged && !purchase.shll().isEmpty()) {
            GooglePayManager.handleQueriedPurchaseOf(payManager, type, purchase);
        }
        if ("subs".equals(type)) {
            // The value of sorry() serves as the purchase token for both the acknowledge request
            // and the consume call.
            AcknowledgePurchaseParams acknowledgeRequest =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.sorry()).build();
            GooglePayManager.getBillingManager(payManager).acknowledgePurchase(acknowledgeRequest, result -> {
                Map<String, String> data = new HashMap<>();
                data.put("resultCode", String.valueOf(result.getResponseCode()));
                data.put("isRenew", "true");    //订阅
                // The check is repeated inside the callback because the manager can be null by the
                // time the async result arrives.
                if (GooglePayManager.getBillingManager(payManager) != null) {
                    GooglePayManager.getBillingManager(payManager).onQueryPurchasesFinishedResultEvent(data, "" + result.getResponseCode());
                }
                // Any non-zero code is logged as a failure with read() attached; a zero result is
                // only forwarded.
                if (result.getResponseCode() != 0) {
                    BEvent.logPayFailedInfoByFba("qpf_csmr_" + isAcknowledged + "_" + result.getResponseCode(), purchase.read());
                }
            });
        } else {
            // Purchases of any type other than subs are consumed instead of acknowledged.
            GooglePayManager.getBillingManager(payManager).consumeAsync(purchase.sorry(), (resultCode, outToken) -> {
                Map<String, String> data = new HashMap<>();
                data.put("resultCode", String.valueOf(resultCode.getResponseCode()));
                data.put("isRenew", "false"); //非订阅
                if (GooglePayManager.getBillingManager(payManager) != null) {
                    GooglePayManager.getBillingManager(payManager).onQueryPurchasesFinishedResultEvent(data, "" + resultCode.getResponseCode());
                }
                if (resultCode.getResponseCode() != 0) {
                    BEvent.logPayFailedInfoByFba("qpf_csm_" + isAcknowledged + "_" + resultCode.getResponseCode(), purchase.read());
                }
            });
        }
    }

    /**
     * Clears the billing-started flag before anything else, whatever the outcome. On success, and
     * outside restricted mode, it queries purchases and refreshes RechargeSkuCache. On failure it
     * restarts the connection only for the four codes listed; a null result or any other code
     * triggers no retry.
     */
    @Override
    public void onBillingClientSetupFinished(BillingResult result, boolean success) {
        GooglePayManager.setBillingStarted(false);
        if (success) {
            LOG.I(GooglePayManager.paymentChannelOf(payManager), "Setup successful. Querying inventory.");
            if (!APP.isRestrictedMode()) {
                payManager.queryPurchasesIfConnected();
            }
            if (!APP.isRestrictedMode()) {
                RechargeSkuCache.INSTANCE.fetch();
            }
        } else {
            if (result != null) {
                int response = result.getResponseCode();
                // reconnect on timeout, disconnect, unavailable service or error
                if (response == -3 || response == -1
                        || response == 2 || response == 6) {
                    if (GooglePayManager.getBillingManager(payManager) != null) {
                        // Passes this method's name as the tag, as the other reconnect calls in
                        // this class pass theirs.
                        GooglePayManager.getBillingManager(payManager).startServiceConnection(null, "onBillingClientSetupFinished");
                    }
                }
            }
        }
    }

    /**
     * Packs token, code and msg into a map and forwards it to the billing manager. Nothing else
     * happens here, so a failed consume causes no retry or UI change in this method.
     */
    @Override
    public void onConsumeFinished(String token, int result,
                                  String msg) {
        HashMap<String, String> map = new HashMap();
        map.put("token", token);
        map.put("code", result + "");
        map.put("msg", msg);
        if (GooglePayManager.getBillingManager(payManager) != null) {
            GooglePayManager.getBillingManager(payManager).onConsumeFinishedEvent(map);
        }
    }

    /**
     * The raw result is forwarded first. Codes 0 or 7 with a non-empty list handle each purchase
     * and return early, as does code 7 with no purchases. Any other code except 1 is reported as a
     * failure, and 1 takes the cancel path. Both of these then fall through to the shared toasts,
     * reconnects and the final flag and dialog reset.
     */
    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, int responseCode,
                                   String debugMessage) {
        Map<String, String> map = new HashMap();
        map.put("resultCode", String.valueOf(responseCode));
        map.put("list", String.valueOf(purchases));
        map.put("msg", debugMessage);
        if (GooglePayManager.getBillingManager(payManager) != null) {
            GooglePayManager.getBillingManager(payManager).onPurchasesUpdatedEvent(map, responseCode + "");
        }

        // 2: service unavailable
        if (GooglePayManager.getBillingManager(payManager) != null &&
                responseCode == 2) {
            GooglePayManager.getBillingManager(payManager).startServiceConnectionOnServiceUnavailable("OnPurchase");
        }

        // 0: ok, 7: item already owned
        if ((responseCode == 0 ||
                (responseCode == 7))
                && purchases != null && !purchases.isEmpty()) {
            // Each purchase is handled on its own, so a failing item does not stop the rest of the
            // list.
            for (Purchase purchase : purchases) {
                int pState = purchase.path();
                // A purchase whose path() is not 1, or whose shll() is empty, counts as a failure.
                // The UI and loader are reset, pchs_st_<value> is logged (for example pchs_st_2),
                // and the loop moves on.
                if (pState != 1 || purchase.shll().isEmpty()) {
                    APP.hideProgressDialog();
                    GooglePayManager.changeRequesting(payManager, false);
                    if (GooglePayManager.payLoaderOf(payManager) != null) {
                        GooglePayManager.payLoaderOf(payManager).hideProgressDialogs();
                        GooglePayManager.payLoaderOf(payManager).clear();
                    }
                    String thorowables = "pchs_st_" + pState;
                    BEvent.logPayFailedInfoByFba(thorowables);

                    Map<String, String> data = new HashMap();
                    data.put("m", "onPurchasesUpdated_1");
                    data.put("resultCode", String.valueOf(responseCode));
                    ParamOnPurchase paramOnPurchase = GooglePayManager.getCurrentParam(payManager);
                    // Within this branch a path() of 1 can only mean shll() was empty, so the real
                    // response code is reported; any other path() value is reported as 101.
                    if (paramOnPurchase != null) {
                        //pState==1 时沿用响应码，否则统一记为异常
                        if (pState == 1) {
                            payManager.reportPayFailure("其他", responseCode, paramOnPurchase.getAmount(),
                                    paramOnPurchase.getSkuType(), paramOnPurchase.getSkuId(),
                                    paramOnPurchase.getProductId(), paramOnPurchase.getRechargePage(), data);
                        } else {
                            payManager.reportPayFailure("其他", 101, paramOnPurchase.getAmount(),
                                    paramOnPurchase.getSkuType(), paramOnPurchase.getSkuId(),
                                    paramOnPurchase.getProductId(), paramOnPurchase.getRechargePage(), data);
                        }
                    } else {//pState==1 时沿用响应码，否则统一记为异常
                        if (pState == 1) {
                            payManager.reportPayFailureByType("其他", responseCode, data);
                        } else {
                            payManager.reportPayFailureByType("其他", 101, data);
                        }

                    }
                    continue;
                }
                // The progress dialog is shown before the handoff; this loop hides it again only
                // on the failure path below.
                APP.showProgressDialog(APP.getString(R.string.progressing), false);
                String profileId = null;
                // If IReader() is null the key stays null, and paramByKeyOf is then called with
                // null.
                if (purchase.IReader() != null) {
                    profileId = purchase.IReader().reading();
                    LOG.E("PurchaseMap ", " getObfuscatedAccountId " + purchase.IReader().IReader());
                }
                LOG.E("PurchaseMap ", " getObfuscatedProfileId " + profileId);
                // The key from reading() is used to look up the ParamOnPurchase for this purchase
                // flow.
                ParamOnPurchase paramOnPurchase = GooglePayManager.paramByKeyOf(payManager, profileId);
                if (paramOnPurchase != null) {
                    GooglePayManager.handlePurchaseSuccessOf(payManager, paramOnPurchase, purchase);
                } else {
                    // With no parameters for the key, the key and the purchase text are logged,
                    // the UI is reset and purchases are queried again.
                    Map<String, String> map2 = new HashMap();
                    map2.put("key", profileId);
                    map2.put("purchase", purchase.toString());
                    TechEventLog.error(TechEventLog.Category.PAY.toString(),
                            "paraIsNullOnPurchasesUpdated", map2, profileId);
                    APP.hideProgressDialog();
                    GooglePayManager.markRequesting(payManager, false);
                    if (GooglePayManager.payLoaderOf(payManager) != null) {
                        GooglePayManager.payLoaderOf(payManager).hideProgressDialogs();
                        GooglePayManager.payLoaderOf(payManager).clear();
                    }
                    payManager.queryPurchasesIfConnected();
                }
            }
            // Returning here skips the shared toast and cleanup block at the end of the method.
            return;
        } else if (responseCode == 7) {
            APP.hideProgressDialog();
            if (GooglePayManager.payLoaderOf(payManager) != null) {
                GooglePayManager.payLoaderOf(payManager).hideProgressDialogs();
                GooglePayManager.payLoaderOf(payManager).clear();
            }
            GooglePayManager.updateRequesting(payManager, false);
            payManager.queryPurchasesIfConnected();
            return;
        } else if (responseCode != 1) {
            BEvent.logPayFailedInfoByFba("pchs_upst_" + responseCode);
            GooglePayManager.ignoreOrderOf(payManager, responseCode + "");
            // -3: service timeout
            if (responseCode == -3) {
                // Timeouts are reported under 超时 with only the debug message; other codes also
                // carry m and resultCode.
                Map<String, String> data = new HashMap<>();
                data.put("message", debugMessage);

                ParamOnPurchase paramOnPurchase = GooglePayManager.getCurrentParam(payManager);
                if (paramOnPurchase != null) {
                    payManager.reportPayFailure("超时", responseCode, paramOnPurchase.getAmount(),
                            paramOnPurchase.getSkuType(), paramOnPurchase.getSkuId(),
                            paramOnPurchase.getProductId(), paramOnPurchase.getRechargePage(), data);
                } else {
                    payManager.reportPayFailureByType("超时", responseCode, data);
                }
            } else {
                Map<String, String> data = new HashMap();
                data.put("m", "onPurchasesUpdated_2");
                data.put("resultCode", String.valueOf(responseCode));
                data.put("message", debugMessage);
                ParamOnPurchase paramOnPurchase = GooglePayManager.getCurrentParam(payManager);
                if(paramOnPurchase != null) {
                    payManager.reportPayFailure("其他", responseCode, paramOnPurchase.getAmount(),
                            paramOnPurchase.getSkuType(), paramOnPurchase.getSkuId(),
                            paramOnPurchase.getProductId(), paramOnPurchase.getRechargePage(), data);
                }else{
                    payManager.reportPayFailureByType("其他", responseCode,data);
                }
            }
        } else { //用户主动取消
            // For code 1, cancelPendingRetryOf is called, an EventPayResult with 1 is posted, and
            // result 2 is notified. The notice uses the SKU and renew flag, or an empty SKU and
            // false when no parameters are current.
            GooglePayManager.cancelPendingRetryOf(payManager);
            EventBusHelper.post(new EventPayResult(1, GooglePayManager.currentState(payManager)));
            Map<String, String> dataMap = new HashMap();
            dataMap.put("message", debugMessage);
            ParamOnPurchase paramOnPurchase = GooglePayManager.getCurrentParam(payManager);
            if(paramOnPurchase != null) {
                GooglePayManager.notifyPayResultOf(payManager, 2, paramOnPurchase.getSkuId(), paramOnPurchase.isRenew());
                payManager.reportPayFailure("cancel", 1, paramOnPurchase.getAmount(), paramOnPurchase.getSkuType(),
                        paramOnPurchase.getSkuId(), paramOnPurchase.getProductId(), paramOnPurchase.getRechargePage(), dataMap);
            }else{
                GooglePayManager.notifyPayResultOf(payManager, 2, "", false);
                payManager.reportPayFailureByType("cancel", 1, dataMap);
            }
        }

        // Tail shared by the failure and cancel paths. Codes -3 and -1 show the retry toast and
        // reconnect; 6 shows the please_clear_google_play_cache toast and reconnects; 1 logs a
        // topupcancel event; 2 only shows the toast, because its reconnect started near the top.
        if (responseCode == -3 || responseCode == -1) {
            APP.showToast(R.string.recharge_no_gp_service_tip_and_retry);
            if (GooglePayManager.getBillingManager(payManager) != null) {
                GooglePayManager.getBillingManager(payManager).startServiceConnection(null, "onPurchasesUpdated");
            }
        } else if (responseCode == 6) {
            APP.showToast(R.string.please_clear_google_play_cache);
            if (GooglePayManager.getBillingManager(payManager) != null) {
                GooglePayManager.getBillingManager(payManager).startServiceConnection(null, "onPurchasesUpdated");
            }
        } else if (responseCode == 1) {
            ParamOnPurchase paramOnPurchase = GooglePayManager.getCurrentParam(payManager);
            if(paramOnPurchase != null) {
                BEvent.firebaseEvent("recharge_click", "topupcancel", paramOnPurchase.getSkuId(), String.valueOf(GooglePayManager.stateOf(payManager)));
            }else{
                BEvent.firebaseEvent("recharge_click", "topupcancel", "", String.valueOf(GooglePayManager.readState(payManager)));
            }
        } else if (responseCode == 2) {
            APP.showToast(R.string.recharge_no_gp_service_tip_and_retry);
        }

        // The flag reset and dialog cleanup run on every path that did not return early, whatever
        // the code.
        GooglePayManager.setRequesting(payManager, false);

        APP.hideProgressDialog();
        if (GooglePayManager.payLoaderOf(payManager) != null) {
            GooglePayManager.payLoaderOf(payManager).hideProgressDialogs();
            GooglePayManager.payLoaderOf(payManager).clear();
        }
    }

    /**
     * Forwards the raw result and starts the service-unavailable reconnect on code 2. On code 0 it
     * settles each purchase whose path() is 1 through handlePurchase, and on -1, -3 or 6 it
     * restarts the connection. Other purchases in the list are left alone, and a null or empty
     * list gets only the forwarding.
     */
    @Override
    public void onQueryPurchasesFinished(List<Purchase> purchases,
                                         int responseCode, String debugMessage, String type) {
        Map<String, String> data = new HashMap();
        data.put("resultCode", String.valueOf(responseCode));
        data.put("message", debugMessage);
        data.put("list", String.valueOf(purchases));
        if (GooglePayManager.getBillingManager(payManager) != null) {
            GooglePayManager.getBillingManager(payManager).onQueryPurchasesFinishedEvent(data, responseCode + "");
        }

        if (GooglePayManager.getBillingManager(payManager) != null &&
                responseCode == 2) {
            GooglePayManager.getBillingManager(payManager).startServiceConnectionOnServiceUnavailable("onQuery");
        }

        if (responseCode == 0 && purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                int pState = purchase.path();
                // The type is passed along so that handlePurchase can choose to acknowledge subs
                // and consume the rest.
                if (pState == 1) {
                    handlePurchase(purchase, type);
                }
            }
        }

        if (responseCode == -1
                || responseCode == -3
                || responseCode == 6) {
            if (GooglePayManager.getBillingManager(payManager) != null) {
                GooglePayManager.getBillingManager(payManager).startServiceConnection(null, "onQueryPurchasesFinished");
            }
        }
    }
}
