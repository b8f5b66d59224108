/*
 * Requests one page of books for the given categories, tags and status, signing the query values
 * before returning an unexecuted Retrofit Call.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.CategoryBookList;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

import store.request.RequestSigner;

public final class CategoryRepository extends BaseRepository {
    @NotNull
    public final Call<Result<CategoryBookList>> getCategoryBooks(@NotNull String category_ids, @NotNull String filter_tags, @NotNull String filter_status, int current_page, int page_size) {
        // The map repeats every query argument under its query name, with numbers as decimal
        // strings (current_page 2 becomes "2"), so a changed argument must change here too.
        Map<String, String> param = new HashMap<>();
        param.put("category_ids", category_ids);
        param.put("filter_tags", filter_tags);
        param.put("filter_status", filter_status);
        param.put("current_page", String.valueOf(current_page));
        param.put("page_size", String.valueOf(page_size));
        // The sign, client and timestamp returned by the signer become the first three arguments
        // of the call, ahead of the same query values.
        var nbsign2 = RequestSigner.buildRequestHeader(false, param);
        return getApi().getBaseCategoryBooksCall(nbsign2.sign, nbsign2.client, nbsign2.timestamp,category_ids, filter_tags, filter_status, current_page, page_size);

    }
}
