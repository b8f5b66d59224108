/*
 * Requests the concise detail of one book through the API object supplied by BaseRepository, in
 * three styles: a coroutine-style call taking a Continuation, a retrofit Call, and a Call to the
 * V2 endpoint. Every variant passes the same fixed "0" and "1" arguments after the book id.
 */
package app.bookdetail2;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;

import util.Intrinsics;

import api.ReaderApi;

import api.BaseRepository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

import kotlin.coroutines.Continuation;

public final class BookDetailRepository extends BaseRepository {

    @Nullable
    public final Object getBookDetail(@NotNull String bookid, @NotNull Continuation<? super Result<BookDetailBodyInRead>> continuation) {
        return getApi().getBookDetailConcise(bookid, "0", "1", continuation);
    }

    @NotNull
    public final Call<Result<BookDetailBodyInRead>> getBookDetailCall(@NotNull String bookid) {
        Intrinsics.checkNotNullParameter(bookid, "bookid");
        return getApi().getBookDetailConciseCall(bookid, "0", "1");
    }

    @NotNull
    public final Call<Result<BookDetailBodyInRead>> getBookDetailSecondCall(@NotNull String bookid) {
        Intrinsics.checkNotNullParameter(bookid, "bookid");
        return getApi().getBookDetailConciseV2(bookid, "0", "1");
    }
}
