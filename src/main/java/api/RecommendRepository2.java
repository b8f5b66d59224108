/*
 * Returns an unexecuted Retrofit Call for one page of recommended books, passing page and limit to
 * ReaderApi unchanged.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.nativeBookStore.model.Result;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public final class RecommendRepository2 extends BaseRepository {
    @NotNull
    public final String tag = "RecommendBook";

    @NotNull
    public final Call<Result<RecommendBook>> getRecommendBooks(int page, int limit) {
        return getApi().getRecommendBooks(page, limit);
    }
}
