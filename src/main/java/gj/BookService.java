/*
 * Retrofit interface for two GET endpoints; each method takes the three signed header values that
 * BookClient supplies, and getSaveTags adds tags as a query parameter.
 */
package gj;

import com.torbedor.iReader.nativeBookStore.model.InitialBooksBody;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.Book;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public abstract interface BookService
{
    /**
     * Paths start with a slash, so Retrofit resolves them from the host root of the base URL, not
     * below any base path.
     */
    @GET("/common/initial_books")
    public abstract Call<Result<InitialBooksBody>> getInitialBooks(@Header("X-ZY-Sign") String sign, @Header("X-ZY-Client") String client, @Header("X-ZY-Timestamp") String timestamp);

    @GET("/common/initial_books/save_tags")
    public abstract Call<Result<ArrayList<Book>>> getSaveTags(@Header("X-ZY-Sign") String sign, @Header("X-ZY-Client") String client, @Header("X-ZY-Timestamp") String timestamp, @Query("tags") String tags);
}
