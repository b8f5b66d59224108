/*
 * Retrofit callback that passes the book-language list from a response to
 * DBAdapter.updateBookLanguagesInternal and logs the count that call returns. Responses without a
 * body or without a payload change nothing, and failed calls are ignored.
 */
package com.torbedor.iReader.DB;

import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BooksLanguageListener implements Callback<Result<List<BooksLanguageBean>>> {
    final DBAdapter dbAdapter;

    BooksLanguageListener(DBAdapter dbAdapter) {
        this.dbAdapter = dbAdapter;
    }

    @Override
    public void onResponse(Call<Result<List<BooksLanguageBean>>> call, Response<Result<List<BooksLanguageBean>>> response) {
        Result<List<BooksLanguageBean>> result = response.body();
        // Retrofit's body() is null for non-2xx responses, so this check also covers HTTP errors.
        if (result != null && result.body != null) {
            int num = dbAdapter.updateBookLanguagesInternal(result.body);
            LOG.I("updateBooksLanguages num: ", "" + num);
        }
    }

    @Override
    public void onFailure(Call<Result<List<BooksLanguageBean>>> call, Throwable t) {

    }
}
