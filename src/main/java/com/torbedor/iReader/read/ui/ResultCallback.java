/*
 * Retrofit callback for a Result request whose response and failure handlers are both empty.
 * Either outcome is dropped without touching the activity it holds.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResultCallback implements Callback<Result> {
    final Activity_BookBrowser_TXT activity;

    ResultCallback(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Result> call, Response<Result> response) {
    }

    @Override
    public void onFailure(Call<Result> call, Throwable th) {
    }
}
