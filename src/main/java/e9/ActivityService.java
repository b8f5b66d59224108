/*
 * Builds Retrofit calls for activity and campaign endpoints. Each method puts its request
 * parameters into a map, asks RequestSigner for a signed header built from that map, and passes
 * the sign, client and timestamp values to ActivityApi together with the same parameters. The
 * calls are returned unexecuted, so the caller decides when and how to run them.
 */
package e9;

import d9.ActivityApi;

import java.util.HashMap;
import java.util.Map;

import network.ApiRepository;
import store.request.RequestSigner;

import store.request.RequestHeaders;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 活动相关接口
 */
public class ActivityService extends ApiRepository<ActivityApi> {
    /**
     * 获取活动列表。
     */
    public Call<ResponseBody> getActivities() {
        // There are no parameters, so the signature is built over a null argument map.
        RequestHeaders header = RequestSigner.buildRequestHeader(false, null);
        return ((ActivityApi) getApi()).getActivities(
                header.sign,
                header.client,
                header.timestamp
        );
    }

    /**
     * 获取一个活动数据。
     *
     * @return Call<ResponseBody>
     */
    public Call<ResponseBody> getCampaign(String id) {
        Map<String, String> args = new HashMap<>();
        // String.valueOf turns a null id into the text "null" in the signed map, while the raw id
        // is passed to the API unchanged.
        args.put("campaign_id", String.valueOf(id));
        RequestHeaders header = RequestSigner.buildRequestHeader(false, args);
        return ((ActivityApi) getApi()).getCampaign(
                header.sign,
                header.client,
                header.timestamp,
                id
        );
    }

    /**
     * 获取活动礼品。
     *
     * @return Call<ResponseBody>
     */
    public Call<ResponseBody> getCampaignGift(String campaignId, String giftId) {
        Map<String, String> args = new HashMap<>();
        // Here the ids are put in as given, so a null campaignId or giftId becomes a null value in
        // the HashMap.
        args.put("campaign_id", campaignId);
        args.put("gift_id", giftId);
        RequestHeaders header = RequestSigner.buildRequestHeader(false, args);
        return ((ActivityApi) getApi()).getCampaignGift(
                header.sign,
                header.client,
                header.timestamp,
                campaignId,
                giftId
        );
    }

    /**
     * 获取内容数据。
     *
     * @return Call<ResponseBody>
     */
    public Call<ResponseBody> getTabContent(String id) {
        Map<String, String> args = new HashMap<>();
        args.put("tab_id", String.valueOf(id));
        RequestHeaders header = RequestSigner.buildRequestHeader(false, args);
        return ((ActivityApi) getApi()).getTabContent(
                header.sign,
                header.client,
                header.timestamp,
                id
        );
    }

    @Override
    public Class<ActivityApi> getApiClass() {
        return ActivityApi.class;
    }
}
