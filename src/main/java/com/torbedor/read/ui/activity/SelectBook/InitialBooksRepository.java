/*
 * Builds request headers and hands back a Retrofit call for the initial book list, using the
 * service instance that the ServiceHolder base provides for InitialBooksApi.
 */
package com.torbedor.read.ui.activity.SelectBook;

import com.torbedor.iReader.nativeBookStore.model.InitialBooksBody;
import com.torbedor.iReader.nativeBookStore.model.Result;

import store.request.RequestHeaders;
import store.request.RequestSigner;
import store.request.ServiceHolder;
import retrofit2.Call;

public class InitialBooksRepository extends ServiceHolder<InitialBooksApi> {

    /**
     * Nothing is sent here: the returned Call runs only when the caller executes or enqueues it.
     * The headers are built afresh on each invocation.
     */
    public Call<Result<InitialBooksBody>> fetchInitialBooks() {
        RequestHeaders headers = RequestSigner.buildRequestHeader(false, null);
        return getService().getInitialBooks(headers.sign, headers.client, headers.timestamp);
    }

    @Override
    public Class<InitialBooksApi> getServiceClass() {
        return InitialBooksApi.class;
    }
}
