/*
 * Retrofit declarations for the four fee-template queries, in the same scopes as the downloads: a
 * whole book, consecutive chapters from a start id, one chapter, and a comma-separated set of
 * chapter ids. Each is a GET with the three X-ZY signing headers and an optional track query, and
 * returns a Result wrapping FeeResultBean.
 */
package store.request;

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface FeeApi {
    /**
     * 查询整本书收费模板
     */
    @GET("/download/fee_tpl/book")
    Call<Result<FeeResultBean>> fetchBookFee(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("book_id") String bookId,
            @Query("track") String track);

    /**
     * 查询多章(连续)收费模板
     */
    @GET("/download/fee_tpl/chapter/batch")
    Call<Result<FeeResultBean>> fetchChapterBatchFee(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("book_id") String bookId,
            @Query("start_chapter_id") String startChapterId,
            @Query("chapter_count") int chapterCount,
            @Query("track") String track);

    /**
     * 查询单章收费模板
     */
    @GET("/download/fee_tpl/chapter")
    Call<Result<FeeResultBean>> fetchChapterFee(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("book_id") String bookId,
            @Query("chapter_id") String chapterId,
            @Query("track") String track);

    /**
     * 查询多章(离散)收费模板
     */
    @GET("/download/fee_tpl/chapter/discrete")
    Call<Result<FeeResultBean>> fetchDiscreteChapterFee(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("book_id") String bookId,
            @Query("chapter_ids") String chapterIds,
            @Query("track") String track);
}
