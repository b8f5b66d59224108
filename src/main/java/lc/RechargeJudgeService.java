/*
 * Declares the Retrofit GET for the recharge-page judgement. It carries the three signing headers
 * and the source query and returns the body unparsed.
 */
package lc;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 充值页判断
 */
public interface RechargeJudgeService {
    @GET("/common/recharge_page/judge")
    Call<ResponseBody> judge(@Header("X-ZY-Sign") String signCode,
                             @Header("X-ZY-Client") String clientHeader,
                             @Header("X-ZY-Timestamp") String timeHeader,
                             @Query("source") String source);
}
