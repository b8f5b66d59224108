/*
 * Retrofit interface for a recharge-page check that sends one optional source value with the three
 * signing headers and returns the raw response body.
 */
package store.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface RechargeJudgeApi {

    @GET("/common/recharge_page/judge")
    Call<ResponseBody> judge(@Header("X-ZY-Sign") String signature,
                             @Header("X-ZY-Client") String client,
                             @Header("X-ZY-Timestamp") String timestamp,
                             @Query("source") String track);
}
