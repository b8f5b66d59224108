/*
 * Declares three Retrofit calls under /store/presale: a paged list and a detail lookup as GETs
 * with query parameters, and a form-encoded POST. Each takes the signing headers first, and the
 * caller computes them from the same values it sends.
 */
package api;

import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getPreSaleList and preOrder return the raw ResponseBody, which the caller must parse and close,
 * while getPreSaleInfo is converted into Result<PreSaleInfoBean>.
 */
public interface PreSaleApi {
    
    /**
     * 获取预售图书列表
     * @param currentPage 当前页码
     * @param pageSize 每页数量
     */
    @GET("/store/presale/list")
    Call<ResponseBody> getPreSaleList(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("current_page") int currentPage,
            @Query("page_size") int pageSize
    );

    /**
     * 预售图书详情
     */
    @GET("/store/presale/info")
    Call<Result<PreSaleInfoBean>> getPreSaleInfo(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("id") String id,
            @Query("book_id") String book_id
    );

    /**
     * 预售预约
     */
    @FormUrlEncoded
    @POST("/store/presale/pre_order")
    Call<ResponseBody> preOrder(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Field("book_id") String book_id,
            @Field("book_name") String book_name,
            @Field("voucher") String voucher
    );
}
