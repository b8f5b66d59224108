package lc;

import com.torbedor.iReader.nativeBookStore.model.CouponPageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 优惠券列表与领取
 */
public interface CouponService {
    /**
     * The signature, client and timestamp headers come first, then the page and the use status.
     */
    @GET("/account/coupon/info")
    Call<Result<CouponPageBean>> couponPage(@Header("X-ZY-Sign") String signCode,
                                            @Header("X-ZY-Client") String clientHeader,
                                            @Header("X-ZY-Timestamp") String timeHeader,
                                            @Query("current_page") int page,
                                            @Query("page_size") int pageSize,
                                            @Query("use_status") int couponType);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("/activity/gift/obtain")
    Call<Result<ResultStatus>> receiveGift(@Header("X-ZY-Sign") String signCode,
                                           @Header("X-ZY-Client") String clientHeader,
                                           @Header("X-ZY-Timestamp") String timeHeader,
                                           @Field("gift_type") String type,
                                           @Field("gift_amount") String amount,
                                           @Field("gift_key") String key);
}
