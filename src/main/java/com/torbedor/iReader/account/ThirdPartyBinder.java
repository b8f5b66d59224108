/*
 * Binds a third-party account by posting the open id, tokens and profile fields, with
 * ThirdPartyBindListener receiving the response. Incomplete input cancels immediately. Otherwise
 * the callback sees onBundStart, the inherited prepare runs before buildParams, and the result
 * arrives later through the listener.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpsEventListener;

import java.util.Map;

import org.json.JSONObject;

public class ThirdPartyBinder extends ThirdPartyBindTask {

    private static final int DEFAULT_CODE = 0;

    private OnHttpsEventListener listener;

    public ThirdPartyBinder() {
        this.listener = new ThirdPartyBindListener(this);
    }

    @Override
    public void bindWithRefreshToken(
        final String openId,
        final int channelId,
        final String accessToken,
        final String photo,
        final String nickName,
        final String gender,
        final String refreshToken) {

        // Only openId, accessToken and photo are required; nickName, gender and refreshToken may
        // be empty. A missing required field yields onBundCancel instead of a failed completion.
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(photo)) {
            if (callback != null) {
                callback.onBundCancel();
            }
            return;
        }

        if (callback != null) {
            callback.onBundStart();
        }

        this.prepare();
        try {
            Map<String, String> map =
                this.buildParams(openId, channelId, accessToken, photo, nickName, gender, refreshToken);

            request = new app.http.HttpRequest2(listener);

            request.postForm(URL.addCommonParamsIfNeeded("https://uc.books.example/user/sbind/third"), map);

        } catch (Exception e) {
            if (callback != null) {
                callback.onBundComplete(false, -1);
            }
            e.printStackTrace();
        }
    }

    /**
     * optInt returns 0 for a missing or non-numeric code, so a response object without code counts
     * as success. Malformed JSON leaves resultCode unchanged and returns false.
     */
    final boolean parseBindResult(final String responseStr) {
        try {
            JSONObject json = new JSONObject(responseStr);
            resultCode = json.optInt("code");
            if (resultCode == DEFAULT_CODE) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
