/*
 * Drives the VIP purchase screens. It loads the VIP page, requests pay info for a fee point,
 * starts Google Play payments, restores pending purchases and polls an order's status. Each
 * constructor sets only one of view and chargeView and leaves the other null. An instance built
 * with a VipChargeView can therefore only use queryVip and purchase. One built with a VipView uses
 * charge, requestPayInfo and the polling path. Every request goes through RequestUtil.onGetData
 * with a listener that treats event 5 as success and 0 as failure and ignores other events. Parsed
 * page data is kept in pageData, which getProduct reads.
 */
package vip;

import android.text.TextUtils;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import com.torbedor.net.TaskExecutor;

import org.json.JSONObject;

import app.sync.GooglePayManager;

public class ChargeManager {


    /**
     * The wait, in milliseconds as passed to postDelayed, before polling again after a failed
     * request or a pending status.
     */
    public static final long POLL_DELAY_MS = 3000;
    /**
     * pollStatus reports CODE_TIMEOUT once the attempt number is greater than this. Starting from
     * attempt 1, three requests are made and the fourth call times out without a request.
     */
    public static final int MAX_POLL_ATTEMPTS = 3;
    /**
     * Set only by the VipView constructor; null when the instance was built with a VipChargeView.
     */
    public VipView view;
    /**
     * The last parsed VIP page, written by queryVip and onPageResponse. It may hold null, because
     * VipPageData.parse returns null on a parse error.
     */
    public VipPageData pageData;

    public ChargeManager(VipView view) {
        this.view = view;
    }

    /**
     * Set only by the VipChargeView constructor; null when the instance was built with a VipView.
     */
    public VipChargeView chargeView;

    public ChargeManager(VipChargeView chargeView) {
        this.chargeView = chargeView;
    }

    /**
     * 进入页面时补发未完成的购买
     */
    public void init() {
        restorePurchases();
    }

    /**
     * Loads the VIP page and reports it through onVipStatusLoaded. The query progress is shown
     * only when showProgress is set.
     */
    public void queryVip(final boolean showProgress) {
        if (showProgress) {
            chargeView.onShowQueryProgress();
        }
        String url = "https://api.books.example/account/charge/vip";
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {

            @Override
            public void onHttpEvent(boolean isSuccess, int evId, Object data) {
                switch (evId) {
                    case 5: // 请求成功
                        chargeView.onHideProgress();
                        try {
                            // A non-JSON body or a non-String payload lands in the catch and is
                            // shown as a load error, after the progress has already been hidden.
                            JSONObject root = new JSONObject((String) data);
                            pageData = VipPageData.parse(root.optJSONObject("body"));
                            chargeView.onVipStatusLoaded(pageData);
                        } catch (Exception e) {
                            chargeView.onLoadError();
                        }
                        break;
                    case 0: // 请求失败
                        chargeView.onHideProgress();
                        chargeView.onLoadError();
                        break;
                }
            }
        });
    }

    /**
     * Asks for the pay info of the product, then starts the Google Play subscription with it. A
     * failed request ends with onGetOrderFail.
     */
    public void purchase(final int productId, final double price) {
        chargeView.onShowProgress();
        String url = "https://api.books.example/account/charge/info/android?recharge_type=36&fee_id=" + productId;
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {

            @Override
            public void onHttpEvent(boolean isSuccess, int evId, Object data) {
                switch (evId) {
                    case 5: // 请求成功
                        chargeView.onHideProgress();
                        try {
                            // onPayChannelChecked receives the response body before payment
                            // starts. The product id and price then go to GooglePayManager as
                            // strings: productId 12 and price 4.99 become "12" and "4.99".
                            JSONObject body = new JSONObject((String) data).optJSONObject("body");
                            chargeView.onPayChannelChecked(true, body);
                            GooglePayManager.getInstance().startPay(true, String.valueOf(productId), String.valueOf(price), "");
                        } catch (Exception e) {
                            chargeView.onGetOrderFail();
                        }
                        break;
                    case 0: // 请求失败
                        chargeView.onGetOrderFail();
                        break;
                }
            }
        });
    }

    public void restorePurchases() {
        // Pending purchases are restored on TaskExecutor, not on the calling thread.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                GooglePayManager.getInstance().restorePendingPurchases();
            }
        });
    }

    public void charge(final boolean autoRenew) {
        // The auto-renew flag reaches the view before the request is sent. The same flag is later
        // passed to setVip on both the success path and the failure path.
        view.setAutoRenew(autoRenew);
        String url = "https://api.books.example/account/charge/vip";
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {

            @Override
            public void onHttpEvent(boolean isSuccess, int evId, Object data) {
                switch (evId) {
                    case 5: // 请求成功
                        String responseData = (String) data;
                        onPageResponse(responseData, autoRenew);
                        break;
                    case 0: // 请求失败
                        view.setVip(autoRenew);
                        view.onDataError();
                        break;
                }
            }
        });
    }

    /**
     * The code field is only logged, so any response with a parsable body reaches onPageData
     * whatever its code. A parse exception ends in onDataError without calling setVip.
     */
    private void onPageResponse(String data, boolean autoRenew) {
        try {
            JSONObject root = new JSONObject(data);
            int code = root.optInt("code");
            LOG.I("vipPageData", "response code=" + code);
            pageData = VipPageData.parse(root.optJSONObject("body"));
            view.setVip(autoRenew);
            view.onPageData(pageData);
        } catch (Exception e) {
            view.onDataError();
        }
    }


    /**
     * @param feeId 费点
     */
    public void requestPayInfo(final boolean autoRenew, String feeId) {
        // The fee id is concatenated directly into the query, so feeId "30" gives a URL ending in
        // fee_id=30.
        String url = "https://api.books.example/account/charge/info/android?recharge_type=36&fee_id=" + feeId;

        view.showLoading();
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {

            @Override
            public void onHttpEvent(boolean isSuccess, int evId, Object data) {
                switch (evId) {
                    case 5: // 请求成功
                        String responseData = (String) data;
                        // The pay dialog is requested before parsing, so a parse failure in
                        // parsePayInfo reports onLoadError after showPayDialog has already run.
                        view.showPayDialog();
                        parsePayInfo(autoRenew, responseData);
                        break;
                    case 0: // 请求失败
                        view.onLoadError();
                        break;
                }
            }
        });
    }


    /**
     * Returns null when pageData or its product list is null, or when index is not below the list
     * size. A negative index passes that check and makes get throw. A returned entry can itself be
     * null where VipProduct.parse failed.
     */
    public VipProduct getProduct(int index) {
        if (pageData != null && pageData.getProducts() != null && pageData.getProducts().size() > index) {
            return pageData.getProducts().get(index);
        }
        return null;
    }

    /**
     * 轮询订单状态，请求失败时延迟重试
     */
    public static class StatusPoller implements OnHttpsEventCacheListener {
        /**
         * These fields carry the owner, URL and attempt number, so a Retry can reissue the same
         * request with attempt + 1.
         */
        public final ChargeManager owner;
        public final String url;
        public final int attempt;

        public StatusPoller(ChargeManager owner, String url, int attempt) {
            this.owner = owner;
            this.url = url;
            this.attempt = attempt;
        }

        @Override
        public void onHttpEvent(boolean b, int evId, Object data) {
            switch (evId) {
                case 0: // 请求失败
                    // A failed request waits POLL_DELAY_MS on the application handler, then Retry
                    // calls pollStatus with attempt + 1. Failures therefore count toward
                    // MAX_POLL_ATTEMPTS.
                    IreaderApplication.getInstance().getHandler().postDelayed(new Retry(this), POLL_DELAY_MS);
                    break;
                case 5: // 请求成功
                    owner.handleStatusResponse(url,(String)data, attempt);
                    break;
            }
        }

    }

    public static class Retry implements Runnable {
        public final StatusPoller poller;

        public Retry(StatusPoller poller) {
            this.poller = poller;
        }

        @Override
        public void run() {
            poller.owner.pollStatus(poller.url, poller.attempt + 1);
        }
    }

    private void pollStatus(String url, int attempt) {
        // With MAX_POLL_ATTEMPTS at 3, attempt 4 reports CODE_TIMEOUT and sends no request.
        if (attempt > MAX_POLL_ATTEMPTS) {
            view.onStatus(VipView.CODE_TIMEOUT);
            return;
        }
        // Each attempt gets its own StatusPoller holding that attempt's number.
        RequestUtil.onGetData(false, url, new StatusPoller(this, url, attempt));
    }

    private void handleStatusResponse(String url, String data,int attempt) {
        try {
            JSONObject object = new JSONObject(data);
            object = object.optJSONObject("body");
            // A response without a body leaves object null, so optInt throws and the catch reports
            // CODE_FAILED. A body without a status key reads as 0 and is treated as pending.
            int status = object.optInt("status");
            if (status == 1) { // 成功资产接受成功
                view.onStatus(VipView.CODE_SUCCESS);
            } else if (status == 0) { // 通道反馈中
                // A pending status polls again after POLL_DELAY_MS with attempt + 1. It shares the
                // same attempt limit as failed requests.
                IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pollStatus(url, attempt + 1);
                    }
                }, POLL_DELAY_MS);
            } else { // 未知状态
                view.onStatus(VipView.CODE_FAILED);
            }
        } catch (Exception e) {
            view.onStatus(VipView.CODE_FAILED);
        }
    }

    /**
     * The code field is read but does not affect the outcome. A missing body makes body.optString
     * throw, which ends in onLoadError.
     */
    private void parsePayInfo(boolean autoRenew, String data) {
        try {
            JSONObject root = new JSONObject(data);
            int code = root.optInt("code");
            JSONObject body = root.optJSONObject("body");

            String payInfoLoad = body.optString("PayLoad");
            // 重新格式化 PayLoad 字段
            if (!TextUtils.isEmpty(payInfoLoad)) {
                try {
                    JSONObject tempObj = new JSONObject(payInfoLoad);
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("{\"feeId\":\"");
                    buffer.append(tempObj.optString("feeId"));
                    buffer.append("\",\"user\":\"");
                    buffer.append(tempObj.optString("user"));
                    buffer.append("\",\"orderId\":\"");
                    buffer.append(tempObj.optString("orderId"));
                    String amount = tempObj.optString("amount");
                    if (!TextUtils.isEmpty(amount)) {
                        buffer.append("\",\"amount\":\"");
                        buffer.append(amount);
                    }
                    buffer.append("\"}");
                    body.put("PayLoad", buffer.toString());
                } catch (Exception e) {
                }
            }
            view.onPayInfo(autoRenew, body);
        } catch (Exception e) {
            e.printStackTrace();
            view.onLoadError();
        }
    }
}
