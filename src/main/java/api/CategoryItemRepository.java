/*
 * Fetches category items through a coroutine-style ReaderApi call, with a static helper that
 * supplies a default type when the caller's mask asks for it.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.CategoryItemBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategoryItemRepository extends BaseRepository {
    public static Object  getCategoryItemsDefault(CategoryItemRepository this_ , String parent_category_id, int i , kotlin.coroutines.Continuation continuation, int bs, Object x) {
        // Bit 2 of bs replaces i with 0, so bs = 2 with i = 5 asks for type 0; the id is passed
        // through as given and x is not read.
        int i_ = (bs & 2) != 0 ? 0 : i;

        // The id passed in as parent_category_id becomes the first argument of getCategoryItems.
        return this_.getCategoryItems(parent_category_id,i_,continuation);
    }

    @Nullable
    public final Object getCategoryItems(@Nullable String characterId, int type, @NotNull kotlin.coroutines.Continuation<? super Result<List<CategoryItemBean>>> continuation) {
        return getApi().getAllCategories(characterId,type,continuation);
    }
}
