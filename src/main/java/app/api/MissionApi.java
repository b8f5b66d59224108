/*
 * Declares the Retrofit endpoints for the task and reward service under /itask, each returning an
 * unsent Call. Every method takes the three signing headers first, and MissionService fills them
 * from RequestSigner. The read calls use GET with query parameters, while batchReward posts a
 * form-encoded body. Retrofit matches parameters by their annotation names, not by Java parameter
 * order, so the order here and the argument order in MissionService have to be kept in step by
 * hand.
 */
package app.api;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MissionApi {

    /**
     * Lists the gift entries of one task for the given user; Retrofit leaves a null user_name or
     * task_id out of the query.
     */
    @GET("/itask/ugift/list")
    retrofit2.Call<Result<MissionDetailBean>> getMissionDetail
            (@Header("X-ZY-Sign") String sign,
             @Header("X-ZY-Client") String client,
             @Header("X-ZY-Timestamp") String timestamp,
             @Query("user_name") String username,
             @Query("task_id") String task_id);

    /**
     * The Java names differ from the wire names here: appId is sent as version_id and deviceModel
     * as device.
     */
    @GET("/itask/utask/list")
    retrofit2.Call<Result<MissionRewardBean>> getMissionRewards
            (@Header("X-ZY-Sign") String sign,
             @Header("X-ZY-Client") String client,
             @Header("X-ZY-Timestamp") String timestamp,
             @Query("user_name") String userName,
             @Query("version_id") String appId,
             @Query("channel_id") String channelId,
             @Query("device") String deviceModel,
             @Query("locale") String locale,
             @Query("area")String area);

    /**
     * Form-encoded POST: the json field carries a caller-built JSON string inside the body, and
     * Retrofit drops any null field from that body.
     */
    @FormUrlEncoded
    @POST("/itask/utask/batchreward")
    retrofit2.Call<Result<List<MissionGiftRewardBean>>> batchReward
            (@Header("X-ZY-Sign") String sign,
             @Header("X-ZY-Client") String client,
             @Header("X-ZY-Timestamp") String timestamp,
             @Field("area")String area,
             @Field("channel_id") String channelId,
             @Field("json") String json,
             @Field("locale") String locale,
             @Field("phone_type") String model,
             @Field("register_type") String registerType,
             @Field("user_name") String userName,
             @Field("version_id") String versionId);

    /**
     * Sends the claim for a single gift by GET, identifying it by task_id and gift_id alongside
     * the same user, channel and device fields.
     */
    @GET("/itask/utask/reward")
    retrofit2.Call<Result<MissionGiftRewardBean>> claimReward
            (@Header("X-ZY-Sign") String sign,
             @Header("X-ZY-Client") String client,
             @Header("X-ZY-Timestamp") String timestamp,
             @Query("area")String area,
             @Query("channel_id") String channelId,
             @Query("task_id") String taskId,
             @Query("gift_id") String giftId,
             @Query("locale") String locale,
             @Query("phone_type") String model,
             @Query("register_type") String registerType,
             @Query("user_name") String userName,
             @Query("version_id") String versionId);

    /**
     * Takes task_id first, unlike the other calls; the device model travels in the device query
     * parameter.
     */
    @GET("/itask/utask/info")
    retrofit2.Call<Result<MissionRewardTaskBean>> getMissionTask
            (@Header("X-ZY-Sign") String sign,
             @Header("X-ZY-Client") String client,
             @Header("X-ZY-Timestamp") String timestamp,
             @Query("task_id") String taskId,
             @Query("area")String area,
             @Query("channel_id") String channelId,
             @Query("locale") String locale,
             @Query("device") String model,
             @Query("register_type") String registerType,
             @Query("user_name") String userName,
             @Query("version_id") String versionId);
}
