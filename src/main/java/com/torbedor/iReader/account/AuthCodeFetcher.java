/*
 * Obtains an auth code for an app id by posting a signed form request and then blocking the
 * calling thread until AuthCodeResponseListener reports back. buildParams assembles the sorted,
 * signed parameters. The listener calls parseResponse on a response and then signal, which sets
 * done and wakes the waiter under the shared lock. parseResponse writes authCode before signal
 * runs, so requestAuthCode reads it after waking. authCode stays null when the response fails to
 * parse, carries a nonzero code, or the listener signals without a response.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class AuthCodeFetcher {

    /**
     * Server result code from the last parsed response; parseResponse treats 0 as the only success
     * value.
     */
    int code;
    String authCode;
    app.http.HttpRequest2 httpRequest;
    Object lock = new Object();
    boolean done;

    AuthCallback callback;

    /**
     * Returns null if the wait is interrupted before any response has set authCode.
     */
    public String requestAuthCode(String appId, String packageName, String encryption) {
        Map<String, String> params = buildParams(appId);
        new app.http.HttpRequest2(new AuthCodeResponseListener(this)).postForm(URL.addCommonParamsIfNeeded("https://uc.books.example/user/slogin/genauthcode"), params);

        // Blocks until the response listener signals completion
        synchronized (lock) {
            // done is checked inside the lock, so a signal that lands between postForm and this
            // block is not missed; without the check the thread would wait for a notify that
            // already happened.
            if (!done) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        return authCode;
    }

    /**
     * Setting done and notifying under the same lock as the waiter is what makes the
     * check-then-wait in requestAuthCode atomic.
     */
    final void signal() {
        synchronized (lock) {
            done = true;
            lock.notifyAll();
        }
    }

    protected Map<String, String> buildParams(String appId) {
        // TreeMap keeps the keys in order. The sign is computed over the four fields before the
        // sign key itself is added, so the sign is not part of the signed string.
        SortedMap<String, String> params = new TreeMap<>();
        params.put(RequestKeys.userName, Account.getInstance().getUserName());
        params.put(RequestKeys.sessionId, Account.getInstance().getSessionId());
        params.put(RequestKeys.timestamp, String.valueOf(System.currentTimeMillis()));
        params.put(RequestKeys.appId, appId);

        String str = Util.getSortedParamStr(params);
        String sign = Account.getInstance().rsaEncrypt(str);

        params.put(RequestKeys.sign, sign);

        return params;
    }

    /**
     * Returns true and stores authCode only when code is 0. A missing body or auth_code key, or
     * malformed JSON, is caught and yields false with authCode unchanged.
     */
    protected boolean parseResponse(final String response) {
        try {
            JSONObject json = new JSONObject(response);
            this.code = json.getInt(ResponseKeys.code);
            if (code == 0) {
                JSONObject bodyJson = json.getJSONObject(ResponseKeys.body);
                this.authCode = bodyJson.getString(ResponseKeys.authCode);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    class ResponseKeys {
        static final String code = "code";
        static final String msg = "msg";
        static final String body = "body";
        static final String authCode = "auth_code";
    }

    class RequestKeys {
        static final String appId = "app_id";
        static final String userName = "user_name";
        static final String sessionId = "session_id";
        static final String timestamp = "timestamp";
        static final String packageName = "package_name";
        static final String packageHash = "package_hash";
        static final String sign = "sign";
    }

}
