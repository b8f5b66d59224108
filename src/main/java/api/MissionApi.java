/*
 * Declares Retrofit calls for task and reward endpoints under /itask: four GETs that pass their
 * inputs as query parameters and one form-encoded POST that sends its inputs as form fields. Every
 * method takes the same three leading headers, X-ZY-Sign, X-ZY-Client and X-ZY-Timestamp, which
 * the caller computes beforehand, so the signature has to match the parameters actually sent. Each
 * method returns an unstarted Call, and nothing goes out until the caller executes or enqueues it.
 */
package api;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MissionApi {
    /**
     * Gift list for one task, keyed by user_name and task_id; the leading slash makes Retrofit
     * resolve the path from the host root of the base URL, as with every path here.
     */
    @GET("/itask/ugift/list")
    Call<Result<MissionDetailBean>> getMissionDetail(
            @Header("X-ZY-Sign") String sign, 
                @Header("X-ZY-Client") String client, 
                @Header("X-ZY-Timestamp") String timestamp, 
                @Query("user_name") String user_name,
                @Query("task_id") String task_id);


    /**
     * Task list for a user; as with the other GETs, Retrofit leaves out any query parameter whose
     * argument is null.
     */
    @GET("/itask/utask/list")
    Call<Result<MissionRewardBean>> getMissionRewardList(
            @Header("X-ZY-Sign") String sign, 
                @Header("X-ZY-Client") String client, 
                @Header("X-ZY-Timestamp") String timestamp, 
                @Query("user_name") String user_name,
                @Query("version_id") String version_id,
                @Query("channel_id") String channel_id,
                @Query("device") String device,
                @Query("locale") String locale,
                @Query("area") String area);
    @GET("/itask/utask/info")
    Call<Result<MissionRewardTaskBean>> getMissionRewardTask(
            @Header("X-ZY-Sign") String sign, 
                @Header("X-ZY-Client") String client, 
                @Header("X-ZY-Timestamp") String timestamp, 
                @Query("task_id") String task_id,
                @Query("area") String area,
                @Query("channel_id") String channel_id,
                @Query("locale") String locale,
                @Query("device") String device,
                @Query("register_type") String register_type,
                @Query("user_name") String user_name,
                @Query("version_id") String version_id);

    /**
     * Single-gift variant: it takes both task_id and gift_id and answers with one
     * MissionGiftRewardBean, where batchReward answers with a list.
     */
    @GET("/itask/utask/reward")
    Call<Result<MissionGiftRewardBean>> getMissionGiftReward(
            @Header("X-ZY-Sign") String sign, 
                @Header("X-ZY-Client") String client, 
                @Header("X-ZY-Timestamp") String timestamp, 
                @Query("area") String area,
                @Query("channel_id") String channel_id,
                @Query("task_id") String task_id,
                @Query("gift_id") String gift_id,
                @Query("locale") String locale,
                @Query("phone_type") String phone_type,
                @Query("register_type") String register_type,
                @Query("user_name") String user_name,
                @Query("version_id") String version_id);

    @FormUrlEncoded
    @POST("/itask/utask/batchreward")
    Call<Result<List<MissionGiftRewardBean>>> batchReward(
            @Header("X-ZY-Sign") String sign, 
                @Header("X-ZY-Client") String client, 
                @Header("X-ZY-Timestamp") String timestamp, 
                @Field("area") String area,
                @Field("channel_id") String channel_id,
                @Field("json") String json,
                @Field("locale") String locale,
                @Field("phone_type") String phone_type,
                @Field("register_type") String register_type,
                @Field("user_name") String user_name,
                @Field("version_id") String version_id);
}
