/*
 * Drives the VIP page: it loads page data, asks for charge info for a chosen product, and polls an
 * order's status after a purchase. Listener objects call back into the package-private parse and
 * handle methods. Every outcome goes to the VipAccountView held in callback. pageData, set by
 * parseVipPage, feeds getProduct.
 */
package com.torbedor.iReader.account.vip;

import android.text.TextUtils;

import com.android.vending.billing.util.Purchase;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import org.json.JSONObject;

import com.torbedor.net.TaskExecutor;

/**
 * VIP数据加载和购买逻辑控制器
 *
 * - 负责加载VIP页面数据、触发充值请求和轮询订单状态
 * - 订单状态最多查询3次，每次间隔3秒(RETRY_DELAY_MS=3000)
 */
public class VipPresenter {

    VipAccountView callback;

    private static final long RETRY_DELAY_MS = 3000;

    private static final int MAX_RETRIES = 3;

    /**
     * Replaced on every parseVipPage call, possibly with null, which getProduct treats as having
     * no products.
     */
    private VipPageData pageData;

    public VipPresenter(VipAccountView view) {
        this.callback = view;
    }

    public void init() {
        TaskExecutor.execute(new ServiceInitRunnable(this));
    }

    /**
     * force goes to setUserInfoLoading at once, and reaches parseVipPage or the failure path
     * through VipInfoListener.
     */
    public void loadVipPage(boolean force) {
        this.callback.setUserInfoLoading(force);
        String url = "https://api.books.example/account/charge/vip";
        RequestUtil.onGetData(false, url, new VipInfoListener(this, force));
    }

    /**
     * Text that is not JSON goes to refreshPage. A response without a body still reaches
     * showVipData, but with null data.
     */
    void parseVipPage(String response, boolean force) {
        try {
            JSONObject json = new JSONObject(response);
            LOG.I("vipPageData", "response code=" + json.optInt("code"));
            this.pageData = VipPageData.fromJson(json.optJSONObject("body"));
            this.callback.setQueryLoading(force);
            this.callback.showVipData(this.pageData);
        } catch (Exception e) {
            this.callback.refreshPage();
        }
    }

    public void loadChargeInfo(boolean force, String feeId) {
        String url = "https://api.books.example/account/charge/info/android?" +
                "recharge_type=36&fee_id=" + feeId;
        this.callback.showProgress();
        RequestUtil.onGetData(false, url, new ChargeInfoListener(this, force));
    }

    void parseChargeInfo(boolean force, String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt("code");
            // A missing body fails on the next line and ends in onOrderFail.
            JSONObject body = json.optJSONObject("body");
            String payLoad = body.optString("PayLoad");
            // PayLoad is rebuilt with only feeId, user, orderId and a non-empty amount. For
            // example, {"feeId":"f1","user":"u","orderId":"o9","amount":"","x":1} becomes
            // {"feeId":"f1","user":"u","orderId":"o9"}. A PayLoad that is not JSON is left
            // unchanged.
            if (!TextUtils.isEmpty(payLoad)) {
                try {
                    JSONObject payObj = new JSONObject(payLoad);
                    StringBuffer sb = new StringBuffer();
                    sb.append("{\"feeId\":\"").append(payObj.optString("feeId"));
                    sb.append("\",\"user\":\"").append(payObj.optString("user"));
                    sb.append("\",\"orderId\":\"").append(payObj.optString("orderId"));
                    String amount = payObj.optString("amount");
                    if (!TextUtils.isEmpty(amount)) {
                        sb.append("\",\"amount\":\"").append(amount);
                    }
                    body.put("PayLoad", sb.append("\"}").toString());
                } catch (Exception e) {
                    // ignore
                }
            }
            this.callback.updateUserInfo(force, body);
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onOrderFail();
        }
    }

    /**
     * Returns null when nothing is loaded, when there are no products, or when index is not below
     * the list size. index is expected to be non-negative.
     */
    public VipProduct getProduct(int index) {
        if (pageData == null || pageData.getProducts() == null) {
            return null;
        }
        if (pageData.getProducts().size() > index) {
            return pageData.getProducts().get(index);
        }
        return null;
    }

    /**
     * Extracts orderId from the purchase's JSON and starts polling at attempt 1. If parsing fails,
     * no progress is shown and no query starts.
     */
    public void handlePurchaseResult(Purchase purchaseInfo) {
        if (purchaseInfo == null) {
            return;
        }
        try {
            String json = purchaseInfo.getOriginalJson();
            String orderId = new JSONObject(json).optString("orderId");
            this.callback.showQueryProgress();
            String url = "https://api.books.example/account/charge/result/android?order_id=" + orderId;
            queryOrderStatus(url, 1);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Attempts run as 1, 2 and 3; a call with 4 reports -2 instead of querying. So at most three
     * requests go out, whether earlier attempts failed or came back pending.
     */
    void queryOrderStatus(String url, int retryCount) {
        if (retryCount > 3) {
            this.callback.onStatusChanged(-2);
            return;
        }
        RequestUtil.onGetData(false, url, new OrderPollListener(this, url, retryCount));
    }

    final void handleOrderStatus(String url, String response, int retryCount) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject body = json.optJSONObject("body");
            // A missing status reads as 0 and is treated as pending; a missing body throws and
            // reports -1.
            int status = body.optInt("status");
            if (status == 1) {
                this.callback.onStatusChanged(0);
            } else if (status == 0) {
                // PollRetryTask adds one to retryCount. For example, a pending reply on attempt 3
                // leads to a call with 4, which reports the -2 timeout.
                IreaderApplication.getInstance().getHandler().postDelayed(new PollRetryTask(this, url, retryCount), RETRY_DELAY_MS);
            } else {
                this.callback.onStatusChanged(-1);
            }
        } catch (Exception e) {
            this.callback.onStatusChanged(-1);
        }
    }
}
