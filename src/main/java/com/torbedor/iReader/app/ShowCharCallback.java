/*
 * Retrofit callback for the recharge-judge request. On a successful HTTP response it reads
 * body.successful from the JSON reply and stores it under is_show_char, and a malformed reply
 * stores false. Error responses and network failures leave the stored value as it was.
 */
package com.torbedor.iReader.app;

import com.torbedor.iReader.DB.SPHelper;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShowCharCallback implements Callback<ResponseBody> {
    final AppsFlyerListener owner;

    ShowCharCallback(AppsFlyerListener o) {
        owner = o;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        boolean isShowChar;
        if (response.isSuccessful()) {
            try {
                JSONObject jobj = new JSONObject(response.body().string());
                // For example {"body":{"successful":true}} stores true; a missing body object or
                // field throws and falls into the catch.
                isShowChar = jobj.getJSONObject("body").getBoolean("successful");
                SPHelper.getInstance().setBoolean("is_show_char", isShowChar);
            } catch (Exception e) {
                SPHelper.getInstance().setBoolean("is_show_char", false);
            }

        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
