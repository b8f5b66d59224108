package searchapi;

import com.torbedor.read.search.model.HotWordBody;
import com.torbedor.read.search.model.Result;
import com.torbedor.read.search.model.SearchRecommendBookBody;
import com.torbedor.read.search.model.SearchWordAggregation;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import xd.ApiHolder;

/**
 * The search page's word and recommendation requests, on the shared Retrofit instance.
 * getSearchWords uses the hot-search aggregation endpoint (the one ReaderApi.getSearchWordAggregation
 * calls, read here into the search page's own models). The tree names no endpoint for the older hot
 * word list or for the search page's recommended books, so those two calls fail on enqueue and the
 * callers take their error path.
 */
public class NovelApi extends ApiHolder<NovelApi.NovelService> {

    public interface NovelService {
        /**
         * 获取热搜标签
         */
        @GET("/activity/search/word/aggregation")
        Call<Result<SearchWordAggregation>> getSearchWords();
    }

    @Override
    public Class<NovelService> serviceClass() {
        return NovelService.class;
    }

    public Call<Result<SearchWordAggregation>> getSearchWords() {
        return getService().getSearchWords();
    }

    /**
     * 获取热词 (no endpoint known)
     */
    public Call<Result<HotWordBody>> getHotWords() {
        return new NoEndpointCall<>("hot words");
    }

    /**
     * 搜索页面的推荐 (no endpoint known)
     */
    public Call<Result<SearchRecommendBookBody>> getRecommendBooks() {
        return new NoEndpointCall<>("search recommend books");
    }

    /**
     * A call for a request whose endpoint is unknown: it never reaches the network and reports an
     * IOException to its callback.
     */
    static class NoEndpointCall<T> implements Call<T> {
        private final String name;
        private boolean executed;
        private boolean canceled;

        NoEndpointCall(String name) {
            this.name = name;
        }

        private IOException error() {
            return new IOException("no endpoint for " + name);
        }

        @Override
        public Response<T> execute() throws IOException {
            executed = true;
            throw error();
        }

        @Override
        public void enqueue(Callback<T> callback) {
            executed = true;
            callback.onFailure(this, error());
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            return new NoEndpointCall<>(name);
        }

        @Override
        public Request request() {
            throw new UnsupportedOperationException("no endpoint for " + name);
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
