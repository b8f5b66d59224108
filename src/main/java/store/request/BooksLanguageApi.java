/*
 * Retrofit declaration of a GET to /store/book/batch that takes the three X-ZY signing headers and
 * a book_ids query, and yields a Result wrapping a list of BooksLanguageBean.
 */
package store.request;

import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface BooksLanguageApi {
    @GET("/store/book/batch")
    Call<Result<List<BooksLanguageBean>>> queryBooksLanguage(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("book_ids") String bookIds);
}
