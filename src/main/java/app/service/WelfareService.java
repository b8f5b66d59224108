/*
 * Wraps WelfareApi. Each method collects its query values into a map, gets the sign, client and
 * timestamp headers from RequestSigner, and returns the unsent Call with a raw ResponseBody.
 */
package app.service;

import app.api.WelfareApi;

import okhttp3.ResponseBody;

import store.request.RequestSigner;
import store.request.RequestHeaders;
import store.request.ServiceHolder;

import java.util.HashMap;
import java.util.Map;

public class WelfareService extends ServiceHolder<WelfareApi> {
    /**
     * Tells the ServiceHolder base which interface getService() returns.
     */
    @Override
    public Class<WelfareApi> getServiceClass() {
        return WelfareApi.class;
    }

    /**
     * Signs the tab id under tab_id, the same name the query uses.
     */
    public retrofit2.Call<ResponseBody> getWelfareList(String tabId) {
        Map<String, String> map = new HashMap<>();
        map.put("tab_id", String.valueOf(tabId));
        RequestHeaders rHeaders = RequestSigner.buildRequestHeader(false, map);
        return getService().getWelfareList(rHeaders.sign, rHeaders.client, rHeaders.timestamp, tabId);
    }

    /**
     * Has no query parameters, so null is passed where the other methods pass a map.
     */
    public retrofit2.Call<ResponseBody> getWelfareInit() {
        RequestHeaders rHeaders = RequestSigner.buildRequestHeader(false, null);
        return getService().getWelfareInit(rHeaders.sign, rHeaders.client, rHeaders.timestamp);
    }

    public retrofit2.Call<ResponseBody> getCampaignInfo(String campaignId) {
        Map<String, String> map = new HashMap<>();
        map.put("campaign_id", String.valueOf(campaignId));
        RequestHeaders rHeaders = RequestSigner.buildRequestHeader(false, map);
        return getService().getCampaignInfo(rHeaders.sign, rHeaders.client, rHeaders.timestamp, campaignId);
    }

    /**
     * Signs both ids under campaign_id and gift_id, the same names the query uses.
     */
    public retrofit2.Call<ResponseBody> drawGift(String campaignId, String giftId) {
        Map<String, String> map = new HashMap<>();
        map.put("campaign_id", campaignId);
        map.put("gift_id", giftId);
        RequestHeaders rHeaders = RequestSigner.buildRequestHeader(false, map);
        return getService().drawGift(rHeaders.sign, rHeaders.client, rHeaders.timestamp, campaignId, giftId);
    }
}
