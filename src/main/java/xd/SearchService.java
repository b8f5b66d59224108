/*
 * Retrofit declaration of the search suggestion call: three headers plus keyword and size query
 * parameters.
 */
package xd;

import com.torbedor.iReader.search.net.RearchSupportList;
import com.torbedor.iReader.search.net.Result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SearchService {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL. The size query parameter is filled from the argument named type.
     */
    @GET("/store/search/suggestion")
    @NotNull
    Call<Result<RearchSupportList>> search(@Header("X-ZY-Sign") @Nullable String sign,
                                           @Header("X-ZY-Client") @Nullable String client,
                                           @Header("X-ZY-Timestamp") @Nullable String timestamp,
                                           @Query("keyword") @NotNull String word,
                                           @Query("size") int type);

}
