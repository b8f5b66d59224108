package vip;

import org.json.JSONObject;

/**
 * Callbacks of ChargeManager for the VIP home page. They may arrive off the main thread.
 */
public interface VipChargeView {

    void onShowProgress();
    void onShowQueryProgress();
    void onHideProgress();
    void onVipStatusLoaded(VipPageData data);
    void onPayChannelChecked(boolean vip, JSONObject vipJson);
    void onGetOrderFail();
    void onLoadError();
    void onVipQueryResult(int state);
    void onPayViewChanged(boolean controller);
    void onChargeFinished(boolean isShow);
    String getExtendInfo();
}
