package api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 福利中心API接口
 */
public interface WelfareApi {
    
    /**
     * 获取福利中心初始化数据
     */
    @GET("/store/welfare/init")
    Call<ResponseBody> getWelfareInit(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp
    );
    
    /**
     * 获取福利列表
     */
    @GET("/store/welfare/list")
    Call<ResponseBody> getWelfareList(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("tab_id") String tabId
    );

    /**
     * 抽奖接口
     */
    @GET("/activity/campaign/gift/draw")
    Call<ResponseBody> drawGift(
        @Header("X-ZY-Sign") String sign,
        @Header("X-ZY-Client") String client,
        @Header("X-ZY-Timestamp") String timestamp,
        @Query("campaign_id") String campaignId,
        @Query("gift_id") String giftId
    );

    /**
     * 获取活动详情
     */
    @GET("/activity/campaign/info")
    Call<ResponseBody> getCampaignInfo(
        @Header("X-ZY-Sign") String sign,
        @Header("X-ZY-Client") String client,
        @Header("X-ZY-Timestamp") String timestamp,
        @Query("campaign_id") String campaignId
    );
}
