/*
 * Retrofit declarations for the four download purchases: a whole book, a run of chapters from a
 * start id, one chapter, and a comma-separated set of chapter ids. Each one is a form-encoded POST
 * that returns a Result wrapping DownloadBookBean, and DownloadService fills the three X-ZY
 * headers with the values RequestSigner produced from the same parameters.
 */
package store.request;

import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit leaves a null voucher_key or start_chapter_id out of the form body, which matches
 * DownloadService signing those keys only when they are non-null; chapter_count is sent as the
 * decimal text of the int.
 */
public interface DownloadApi {
    /**
     * 内部下载单本全本
     */
    @FormUrlEncoded
    @POST("/download/book")
    Call<Result<DownloadBookBean>> downloadBook(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Field("book_id") String bookId,
            @Field("voucher_key") String voucherKey);

    /**
     * 内部下载多章购买
     */
    @FormUrlEncoded
    @POST("/download/chapter/batch")
    Call<Result<DownloadBookBean>> downloadChapterBatch(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Field("book_id") String bookId,
            @Field("start_chapter_id") String startChapterId,
            @Field("chapter_count") int chapterCount,
            @Field("voucher_key") String voucherKey);

    /**
     * 内部下载单章购买
     */
    @FormUrlEncoded
    @POST("/download/chapter")
    Call<Result<DownloadBookBean>> downloadChapter(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Field("book_id") String bookId,
            @Field("chapter_id") String chapterId,
            @Field("voucher_key") String voucherKey);

    /**
     * 内部下多章(离散)购买
     */
    @FormUrlEncoded
    @POST("/download/chapter/discrete")
    Call<Result<DownloadBookBean>> downloadChaptersDiscrete(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Field("book_id") String bookId,
            @Field("chapter_ids") String chapterIds,
            @Field("voucher_key") String voucherKey);
}
