/*
 * Retrofit declarations for voucher requests: a paged GET of the user's vouchers filtered by
 * use_status, and a form POST that claims a gift by type, amount and key. Both take the three X-ZY
 * signing headers and return a Result.
 */
package store.request;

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
 * VoucherService signs obtainGift with account RSA encryption and queryVouchers with the hash,
 * although both use the same header names.
 */
public interface VoucherApi {
    /**
     * 查询券列表
     */
    @GET("/user/voucher/list")
    Call<Result<CouponPageBean>> queryVouchers(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("current_page") int currentPage,
            @Query("page_size") int pageSize,
            @Query("use_status") int useStatus);

    /**
     * 优惠券领取
     */
    @FormUrlEncoded
    @POST("/activity/gift/obtain")
    Call<Result<ResultStatus>> obtainGift(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Field("gift_type") String giftType,
            @Field("gift_amount") String giftAmount,
            @Field("gift_key") String giftKey);
}
