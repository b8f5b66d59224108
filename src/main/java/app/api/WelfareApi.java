/*
 * Declares the Retrofit endpoints for the welfare page and for campaign gifts, all GET requests
 * carrying the three signing headers from WelfareService. Each returns the raw ResponseBody, so
 * parsing is left to the caller.
 */
package app.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface WelfareApi {
    /**
     * Takes no query parameters, only the headers.
     */
    @GET("/store/welfare/init")
    retrofit2.Call<ResponseBody> getWelfareInit(@Header("X-ZY-Sign") String sign,
                                             @Header("X-ZY-Client") String client,
                                             @Header("X-ZY-Timestamp") String timestamp);

    @GET("/store/welfare/list")
    retrofit2.Call<ResponseBody> getWelfareList(@Header("X-ZY-Sign") String sign,
                                             @Header("X-ZY-Client") String client,
                                             @Header("X-ZY-Timestamp") String timestamp,
                                             @Query("tab_id")String tabId);

    /**
     * Lives under /activity rather than /store; the leading slash makes Retrofit resolve each path
     * from the host root of the base URL.
     */
    @GET("/activity/campaign/info")
    retrofit2.Call<ResponseBody> getCampaignInfo(@Header("X-ZY-Sign") String sign,
                                             @Header("X-ZY-Client") String client,
                                             @Header("X-ZY-Timestamp") String timestamp,
                                             @Query("campaign_id") String campaignId);

    /**
     * Draws one gift of a campaign by GET, with both ids in the query.
     */
    @GET("/activity/campaign/gift/draw")
    retrofit2.Call<ResponseBody> drawGift(@Header("X-ZY-Sign") String sign,
                                                  @Header("X-ZY-Client") String client,
                                                  @Header("X-ZY-Timestamp") String timestamp,
                                                  @Query("campaign_id") String campaignId,
                                                  @Query("gift_id") String giftId);

}
