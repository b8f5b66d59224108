/*
 * Retrofit interface for reporting a chapter score: a GET to /store/chapter_score/report with the
 * three signing headers and book id, chapter id and score as query parameters.
 */
package store.request;

import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ChapterScoreApi {
    @GET("/store/chapter_score/report")
    Call<Result> reportChapterScore(@Header("X-ZY-Sign") String signature,
                                    @Header("X-ZY-Client") String client,
                                    @Header("X-ZY-Timestamp") String timestamp,
                                    @Query("book_id") int bookId,
                                    @Query("chapter_id") int chapterId,
                                    @Query("score") int score);
}
