package xd;

import com.torbedor.iReader.search.net.RearchSupportList;
import com.torbedor.iReader.search.net.Result;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

final public class SearchApi extends SearchApiHolder {

    /**
     * Returns a Call that has not been executed. The caller chooses whether to execute it
     * synchronously or enqueue it.
     */
    @NotNull
    public final Call<Result<RearchSupportList>> search(@Nullable String sign,
                                                        @NotNull String client,
                                                        @NotNull String timestamp,
                                                        @NotNull String word,
                                                        int type) {

        // These checks run before getService, so a null argument fails here before any proxy is
        // created or request is built. The sign may be null (no signer): the service leaves out
        // that header.
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(word, "word");

        return getService().search(sign, client, timestamp, word, type);
    }
}
