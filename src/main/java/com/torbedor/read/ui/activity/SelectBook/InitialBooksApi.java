/*
 * Retrofit description of the GET request for the starting book list. The caller supplies the
 * signature, client and timestamp header values on every call and gets the wrapped result body.
 */
package com.torbedor.read.ui.activity.SelectBook;

import com.torbedor.iReader.nativeBookStore.model.InitialBooksBody;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface InitialBooksApi {
    @GET("/common/initial_books")
    Call<Result<InitialBooksBody>> getInitialBooks(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp);
}
