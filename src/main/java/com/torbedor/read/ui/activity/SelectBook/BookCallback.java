/*
 * Receives the asynchronous initial-books response. A response body goes to
 * InitialBookLoader.handleBooksResult along with the comma-separated category string, while a
 * request failure calls InitialBookLoader.loadFallbackBooks so the bundled asset list is used.
 */
package com.torbedor.read.ui.activity.SelectBook;

import com.torbedor.iReader.nativeBookStore.model.InitialBooksBody;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class BookCallback implements Callback<Result<InitialBooksBody>> {

    final String deviceCha;
    final String deviceType;

    BookCallback(final String deviceCha, final String deviceType) {
        this.deviceCha = deviceCha;
        this.deviceType = deviceType;
    }

    @Override
    public void onResponse(Call<Result<InitialBooksBody>> call, Response<Result<InitialBooksBody>> response) {
        // Retrofit yields a null body for non-2xx responses; handleBooksResult ignores a null
        // result, so no fallback runs in that case.
        InitialBookLoader.handleBooksResult(response.body(), this.deviceCha);
    }

    @Override
    public void onFailure(Call<Result<InitialBooksBody>> call, Throwable t) {
        InitialBookLoader.loadFallbackBooks(deviceType, deviceCha);
    }
}
