/*
 * Builds unsent Retrofit calls for the BookService endpoints. It first asks RequestSigner for a
 * header set, then passes its sign, client and timestamp values as the three headers.
 */
package gj;

import com.torbedor.iReader.nativeBookStore.model.InitialBooksBody;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.Book;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import store.request.RequestSigner;

import store.request.RequestHeaders;

import retrofit2.Call;
import store.request.ServiceHolder;

public class BookClient extends ServiceHolder<BookService>
{
    public Call<Result<InitialBooksBody>> getInitialBooks()
    {
        RequestHeaders headers = RequestSigner.buildRequestHeader(false, null);
        return getService().getInitialBooks(headers.sign, headers.client, headers.timestamp);
    }

    public Call<Result<ArrayList<Book>>> getSaveTags(String tags)
    {
        Map<String, String> params = new HashMap<>();
        params.put("tags", tags);
        // The tags value is handed to the signer and also sent as a query, so the signer receives
        // the same parameter the request carries; getInitialBooks passes null because it sends no
        // parameters.
        RequestHeaders headers = RequestSigner.buildRequestHeader(false, params);
        return getService().getSaveTags(headers.sign, headers.client, headers.timestamp, tags);
    }

    @Override
    public Class<BookService> getServiceClass()
    {
        return BookService.class;
    }
}
