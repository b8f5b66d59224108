/*
 * Declares the Retrofit endpoints that StoreApi calls. Every method except codapayCharge takes the
 * X-ZY-Sign, X-ZY-Client and X-ZY-Timestamp headers first, then its own values. The GET methods
 * send those values as query parameters, and the @FormUrlEncoded POST methods send them as form
 * fields. Methods whose body the caller handles itself return a raw ResponseBody; the others
 * return the shared Result wrapper around a model type. Wire names come from the annotations, so
 * renaming a parameter changes nothing on the wire.
 */
package lc;

import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeWayListBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations, so callers must pass arguments in the
 * declared order. codapayCharge's fifteen form fields are filled purely by position and carry no
 * signing headers; StoreApi fills its two use flags with 0 or 1. In addLike the string goes under
 * type and the int under type_id.
 */
public interface StoreService {

    /**
     * 添加喜欢
     */
    @FormUrlEncoded
    @POST("/store/book/like/add")
    Call<ResponseBody> addLike(@Header("X-ZY-Sign") String signCode, @Header("X-ZY-Client") String clientHeader, @Header("X-ZY-Timestamp") String timeHeader,
                               @Field("type") String type, @Field("type_id") int typeId);

    /**
     * 充值列表
     */
    @GET("/account/charge")
    Call<Result<RechargeListBean>> rechargeList(@Header("X-ZY-Sign") String signCode, @Header("X-ZY-Client") String clientHeader, @Header("X-ZY-Timestamp") String timeHeader,
                                                @Query("source") String sourcePlugin, @Query("recharge_type") int type);

    /**
     * 充值页面信息
     */
    @GET("/account/charge/page")
    Call<Result<RechargeWayListBean>> rechargePage(@Header("X-ZY-Sign") String signCode, @Header("X-ZY-Client") String clientHeader, @Header("X-ZY-Timestamp") String timeHeader,
                                                   @Query("source") String sourcePlugin,@Query("deeplink_source") String deeSource);


    /**
     * 查询订单充值结果
     */
    @GET("/account/charge/result/android")
    Call<ResponseBody> chargeResult(@Header("X-ZY-Sign") String signCode, @Header("X-ZY-Client") String clientHeader, @Header("X-ZY-Timestamp") String timeHeader,
                                    @Query("order_id") String orderId);

    /**
     * 书籍多语言信息获取
     */
    @GET("/store/book/batch")
    Call<Result<List<BooksLanguageBean>>> batchBooks(@Header("X-ZY-Sign") String signCode, @Header("X-ZY-Client") String clientHeader,
                                                      @Header("X-ZY-Timestamp") String timeHeader,
                                                      @Query("book_ids") String bookIds);


    /**
     * codapay 充值
     */
    @FormUrlEncoded
    @POST("/account/charge/info/codapay")
    Call<ResponseBody> codapayCharge(
            @Field("fee_id") String feeId,
            @Field("recharge_type") int paymentMethod,
            @Field("voucher_id") int selectedVoucher,
            @Field("order_from") String fromMoney,
            @Field("recharge_page") String rechargePage,
            @Field("sub_source") String subSource,
            @Field("token") String report,
            @Field("use_voucher") int isSelected,
            @Field("built_in_voucher_id") int vipVoucher,
            @Field("use_built_in_voucher") int isVip,
            @Field("recharge_page_key") String orderId,
            @Field("af_id") String fromPlugin,
            @Field("client_item_id") String socketToken,
            @Field("paymentTokenID") String pageKey,
            @Field("gaid") String deviceId
    );
}
