/*
 * Declares retrofit endpoints for adding, updating and listing entries under /activity/delay, each
 * written as a Kotlin suspend function that takes a Continuation. The add and update calls send
 * book_id and chapter_id as form-encoded POST fields; the list call is a plain GET with no
 * parameters.
 */
package dalvaro;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface DalvaRoApi {

    @Nullable
    @FormUrlEncoded
    @POST("/activity/delay/add")
    Object addDelay(@Field("book_id") @NotNull String bookId,
                    @Field("chapter_id") int chapterIndex,
                    @NotNull Continuation<? super Result<String>> continuation);

    @Nullable
    @FormUrlEncoded
    @POST("/activity/delay/update")
    Object updateDelay(@Field("book_id") @NotNull String bookId,
                       @Field("chapter_id") int chapterIndex,
                       @NotNull Continuation<? super Result<String>> continuation);

    @Nullable
    @GET("/activity/delay/list")
    Object getDelayList(@NotNull Continuation<? super Result<DalvaRoBody>> continuation);
}
