package com.torbedor.iReader.account;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;

import app.http.HttpRequest2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "Which third-party providers has this user linked?" — POST
 * {@code /user/sbind/platformlist}.
 *
 * Delivers the {@link PlatformType PlatformType[]} the server returned on
 * {@link PlatformCallback#onPlatforms(String, int, PlatformType[], String)}.
 */
public class PlatformListFetcher {

    class PlatformRequestKeys {
        static final String USER_NAME = "user_name";
        static final String INVITE_CODE = "invite_code";
        static final String TIMESTAMP = "timestamp";
        static final String SIGN = "sign";
    }

    class PlatformResponseKeys {
        static final String CODE = "code";
        static final String BODY = "body";
    }

    String userName;

    private HttpRequest2 request;

    public PlatformListFetcher(String userName) {
        this.userName = userName;
    }

    /**
     * Kick off the request. On a network error {@code callback.onPlatforms}
     * fires with RESULT_FAILED and a null list.
     */
    public void fetchPlatforms(PlatformCallback callback) {
        this.callback = callback;

        Map<String, String> params = new HashMap<String, String>();
        params.put(PlatformRequestKeys.USER_NAME, userName);

        request = new HttpRequest2(new PlatformListListener(this));
        addSignature(params);
        request.postForm(URL.addCommonParamsIfNeeded("https://uc.bookapp.example/user/sbind/platformlist"), params);
    }

    PlatformCallback callback;

    /**
     * Result listener for {@link #fetchPlatforms(PlatformCallback)}.
     */
    public interface PlatformCallback {
        int RESULT_OK = 0;
        int RESULT_FAILED = 1;

        /**
         * @param userName account string echoed back
         * @param result    {@link #RESULT_OK} or {@link #RESULT_FAILED}
         * @param list      null on failure, otherwise the
         *                  {@link PlatformType} set the user
         *                  has linked. Unknown server codes leave a null entry.
         * @param debugMessage extra message, currently always empty
         */
        void onPlatforms(String userName, int result, PlatformType[] list, String debugMessage);
    }

    // -------------------- Implementation --------------------

    public enum PlatformType {
        PHONE, QQ, ZONE, SINAWEIBO, WEINXIN, OTHER
    }

    void parsePlatformList(String response) {
        PlatformType[] result = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray list = jsonObject.optJSONArray(PlatformResponseKeys.BODY);
            int len = list == null ? 0 : list.length();
            result = new PlatformType[len];
            for (int i = 0; i < len; i++) {
                String str = list.getString(i);
                if (str.equalsIgnoreCase("phone"))
                    result[i] = PlatformType.PHONE;
                else if (str.equalsIgnoreCase("weibo"))
                    result[i] = PlatformType.SINAWEIBO;
                else if (str.equalsIgnoreCase("qq"))
                    result[i] = PlatformType.QQ;
                else if (str.equalsIgnoreCase("weixin"))
                    result[i] = PlatformType.WEINXIN;
            }

            if (callback != null)
                callback.onPlatforms(userName, 0, result, "");

        } catch (Exception e) {

        }
    }

    private void addSignature(Map<String, String> params) {
        params.put(PlatformRequestKeys.TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        String sign = Security.hash(Util.getSortedParamStr(params));
        params.put(PlatformRequestKeys.SIGN, sign);
    }

}
