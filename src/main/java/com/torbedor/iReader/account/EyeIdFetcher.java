/*
 * Requests the account's eyeid from the server and stores it in Account when the reply carries a
 * non-empty one. fetch throttles calls by a static timestamp, then signs the form parameters and
 * posts them. EyeIdHttpListener then calls parseEyeId and reports its result and errorCode to
 * callback.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EyeIdFetcher {

    class EyeIdRequestKeys {
        static final String USER_NAME = "user_name";
    }

    class EyeIdResponseKeys {
        static final String CODE = "code";
        static final String BODY = "body";
        static final String ZYEID = "zyeid";
    }

    /**
     * Two minutes in milliseconds: 2 * 60 * 1000 = 120000.
     */
    private static final int MIN_INTERVAL_MS = 2 * 60 * 1000;
    /**
     * Static, so the throttle is shared by every instance; it starts at 0, which lets the first
     * fetch through.
     */
    private static long lastFetchTime;

    private app.http.HttpRequest2 request;

    OperationListener callback;
    int errorCode;

    /**
     * Fetch the eyeid for {@code userName}. Fires {@link OperationListener#onStarted()}
     * before the request is sent, then
     * {@link OperationListener#onFinished(boolean, int)} when the
     * HTTP round trip completes.
     *
     * <p>Ignored without any callback when the previous fetch started less
     * than {@value #MIN_INTERVAL_MS} ms ago.</p>
     */
    public void fetch(String userName) {
        long now = System.currentTimeMillis();
        // Example: last fetch at 100000 ms and now 150000 ms gives 50000 < 120000, so the call
        // returns. Because of Math.abs, a clock moved back by under two minutes also blocks.
        if (Math.abs(now - lastFetchTime) < MIN_INTERVAL_MS)
            return;

        lastFetchTime = now;

        // Only the latest request is kept, and its listener reports through this instance's
        // callback and errorCode.
        request = new app.http.HttpRequest2(new EyeIdHttpListener(this));
        Map<String, String> params = buildParams(userName);
        if (callback != null)
            callback.onStarted();

        request.postForm((URL.addCommonParamsIfNeeded("https://uc.bookapp.example/user/szyeid/get_on_empty_set")), params);
    }

    // -------------------- Request assembly --------------------

    private Map<String, String> buildParams(String userName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(EyeIdRequestKeys.USER_NAME, userName);
        BaseAccountTask.signParams(params);
        return params;
    }

    // -------------------- Response parsing --------------------

    final boolean parseEyeId(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getInt throws when "code" is missing, so errorCode keeps its previous value and
            // false is returned.
            errorCode = jsonObject.getInt(EyeIdResponseKeys.CODE);
            if (errorCode != 0)
                return false;
            JSONObject body = jsonObject.getJSONObject(EyeIdResponseKeys.BODY);
            String eyeId = body.getString(EyeIdResponseKeys.ZYEID);
            // An empty zyeid counts as failure even with code 0, and errorCode stays 0 in that
            // case.
            if (!TextUtils.isEmpty(eyeId))
                Account.getInstance().setZyeid(eyeId);
            else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
