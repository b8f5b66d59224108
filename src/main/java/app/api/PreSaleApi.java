/*
 * Declares the Retrofit endpoints for book presale under /store/presale, each taking the three
 * signing headers that PreSaleService computes. The list and pre-order calls return the raw
 * ResponseBody for the caller to parse. The info call is converted into a Result wrapper instead.
 */
package app.api;

import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PreSaleApi {
    /**
     * page and count are ints, so Retrofit always sends them, whereas a null String parameter
     * would be left out.
     */
    @GET("/store/presale/list")
    retrofit2.Call<ResponseBody> getPreSaleList(@Header("X-ZY-Sign") String sign,
                                             @Header("X-ZY-Client") String client,
                                             @Header("X-ZY-Timestamp") String timestamp,
                                             @Query("current_page") int page,
                                             @Query("page_size") int count);

    @GET("/store/presale/info")
    retrofit2.Call<Result<PreSaleInfoBean>> getPreSaleInfo(@Header("X-ZY-Sign") String sign,
                                             @Header("X-ZY-Client") String client,
                                             @Header("X-ZY-Timestamp") String timestamp,
                                             @Query("id") String id,
                                             @Query("book_id") String bookId);

    /**
     * Form-encoded POST; a null voucher is dropped from the body.
     */
    @FormUrlEncoded
    @POST("/store/presale/pre_order")
    retrofit2.Call<ResponseBody> preOrder(@Header("X-ZY-Sign") String sign,
                                       @Header("X-ZY-Client") String client,
                                       @Header("X-ZY-Timestamp") String timestamp,
                                       @Field("book_id") String book_id,
                                       @Field("book_name") String book_name,
                                       @Field("voucher") String voucher);
}
