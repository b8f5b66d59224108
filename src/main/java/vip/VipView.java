/*
 * Callbacks ChargeManager uses to drive the VIP purchase screen. onStatus receives one of the
 * three codes below: 0 for success, negative values for failure or timeout.
 */
package vip;

import org.json.JSONObject;

public interface VipView {

    int CODE_SUCCESS = 0;
    int CODE_FAILED = -1;
    int CODE_TIMEOUT = -2;

    void hideLoading();
    void showLoading();
    void onDataError();
    void setVip(boolean isVip);
    void setAutoRenew(boolean renew);
    void showPayDialog();
    void onPayInfo(boolean autoRenew, JSONObject payInfoBody);
    void onPageData(VipPageData data);
    void onLoadError();
    void onStatus(int status);
}
