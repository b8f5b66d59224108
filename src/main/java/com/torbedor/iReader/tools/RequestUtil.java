/*
 * Builds signed HTTP calls: the URL's query pairs, any body parameters and a fresh timestamp are
 * sorted and signed. The signature, client query and timestamp travel as X-ZY headers. GETs go
 * through HttpCacheHandler with a cache key per URL and client, while POSTs and uploads go through
 * HttpRequest. The typed helpers parse the string payload of listener event 5 and pass the payload
 * of event 0 to onObject; any other event is ignored.
 */
package com.torbedor.iReader.tools;

import json.JsonHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.net.OnHttpEventListener;

import util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import app.http.HttpRequest;

import com.torbedor.iReader.httpCache.HttpCacheHandler;

import org.json.JSONObject;

public class RequestUtil {
    /**
     * onResult gets the parsed response; onObject gets the raw payload of event 0.
     */
    public interface DataCallback<T extends Result> {
        void onObject(@Nullable Object object);

        void onResult(@NonNull T result);
    }

    /**
     * JsonHelper parses the response string into clazz and the result is cast to T unchecked; with
     * a null callback the response is dropped.
     */
    public static <T extends Result> void getData(String url, Class<T> clazz, DataCallback<T> callback) {
        onGetData(false, false, url, (r, requestId, response) -> {
            if (requestId == 5) {
                if (callback != null) {
                    JsonHelper parser = new JsonHelper();
                    Result result = parser.fromJson((String) response, clazz);
                    callback.onResult((T) result);
                }
            } else if (requestId == 0) {
                if (callback != null) {
                    callback.onObject(response);
                }
            }
        });
    }

    public static void onGetData(boolean isNightMode, String url, OnHttpsEventCacheListener listener) {
        onGetData(false, isNightMode, url, listener);
    }

    /**
     * Signs the URL's own query pairs: "a=1&b=2" yields {a=1, b=2} plus timestamp. Pairs without
     * exactly one '=' (such as "flag" or "x=") are left out of the signature, and values are
     * signed as written, without URL decoding.
     */
    public static void onGetData(boolean useAccountSign, boolean isNightMode, String url, OnHttpsEventCacheListener listener) {
        HttpCacheHandler httpManager = HttpCacheHandler.create(isNightMode, listener);
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        int index = url.indexOf("?");
        if (index >= 0 && index < url.length()) {
            String str = url.substring(index + 1);
            String[] strArr = str.split("&");
            if (strArr != null) {
                for (String item : strArr) {
                    String[] it = item.split("=");
                    if (it != null && it.length == 2) {
                        params.put(it[0], it[1]);
                    }
                }
            }
        }

        // Put after parsing so it overrides any timestamp in the query; the same string is sent in
        // X-ZY-Timestamp.
        params.put("timestamp", timestamp);
        String sortedParamStr = Util.getSortedParamStr(params);
        // Account signing when requested, otherwise Security.hash of the sorted string.
        String sign = useAccountSign ? Account.getInstance().sign(sortedParamStr) : Security.hash(sortedParamStr);

        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        String client = URL.buildUserQuery();
        headers.put("X-ZY-Client", client);
        headers.put("X-ZY-Timestamp", timestamp);
        String originUrl = url;
        // The key leaves out the timestamp, so repeated GETs of one URL for one client map to the
        // same cache entry; the request itself goes to the unchanged URL.
        String cacheKet = url + "&" + client;
        httpManager.load(originUrl, cacheKet, headers);
    }

    public static void onPostData(String url, Map<String, String> params, OnHttpEventListener listener) {
        onPostData(false, url, params, listener);
    }

    /**
     * Body params join the signed set after the query pairs, so a body value wins on a shared key,
     * and timestamp wins over both. Here isNightMode only chooses account signing over
     * Security.hash. params as passed, without the timestamp, is what goes to sendWithHeaders.
     */
    public static void onPostData(boolean isNightMode, @NonNull String url, Map<String, String> params, OnHttpEventListener listener) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> signParams = new HashMap<>();
        int index = url.indexOf("?");
        if (index >= 0 && index < url.length()) {
            String str = url.substring(index + 1);
            String[] strArr = str.split("&");
            for (String item : strArr) {
                String[] it = item.split("=");
                if (it.length == 2) {
                    signParams.put(it[0], it[1]);
                }
            }
        }

        if (params != null) {
            signParams.putAll(params);
        }
        signParams.put("timestamp", timestamp);
        String sortedParamStr = Util.getSortedParamStr(signParams);
        String sign = isNightMode ? Account.getInstance().sign(sortedParamStr) : Security.hash(sortedParamStr);
        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        String client = URL.buildUserQuery();
        headers.put("X-ZY-Client", client);
        headers.put("X-ZY-Timestamp", timestamp);

        HttpRequest httpRequest = new HttpRequest(listener);
        httpRequest.sendWithHeaders(url, params, headers);
    }

    /**
     * Signed like onPostData but always with Security.hash; the headers are set on the request
     * before upload starts.
     */
    public static void onPostFile(String url, Map<String, String> params, String filePath, OnHttpEventListener listener) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> signParams = new HashMap<>();
        int index = url.indexOf("?");
        if (index >= 0 && index < url.length()) {
            String str = url.substring(index + 1);
            String[] strArr = str.split("&");
            for (String item : strArr) {
                String[] it = item.split("=");
                if (it.length == 2) {
                    signParams.put(it[0], it[1]);
                }
            }
        }

        if (params != null) {
            signParams.putAll(params);
        }
        signParams.put("timestamp", timestamp);
        String sign = Security.hash(Util.getSortedParamStr(signParams));
        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        String client = URL.buildUserQuery();
        headers.put("X-ZY-Client", client);
        headers.put("X-ZY-Timestamp", timestamp);

        HttpRequest httpRequest = new HttpRequest(listener);
        httpRequest.setHeaders(headers);
        httpRequest.upload(url, params, filePath, false);
    }

    /**
     * Like getData, but the string payload goes through parseJsonResponse instead of into a typed
     * model.
     */
    public static void getJson(String url, JsonCallback callback) {
        onGetData(false, false, url, (r, requestId, response) -> {
            if (requestId == 5) {
                parseJsonResponse(callback, (String) response);
            } else if (requestId == 0) {
                if (callback != null) {
                    callback.onObject(response);
                }
            }
        });
    }

    /**
     * A missing code reads as 0 and counts as success, while any other code sends its code and msg
     * to onObject. A body object goes to onJson as is. A body string passing
     * StringUtil.isNotNullString is wrapped as {"data": body}; otherwise onObject gets an error
     * text. A response that is not JSON is printed and no callback fires.
     */
    public static void parseJsonResponse(JsonCallback callback, String response) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt("code");
            if (code != 0) {
                String msg = json.optString("msg");
                callback.onObject("reponse error! code: " + code + ", msg: " + msg);
                return;
            }
            JSONObject body = json.optJSONObject("body");
            if (body == null) {
                String bodyStr = json.optString("body");
                if (StringUtil.isNotNullString(bodyStr)) {
                    body = new JSONObject();
                    body.put("data", bodyStr);
                    callback.onJson(body);
                } else {
                    callback.onObject("body is null!");
                }
            } else {
                callback.onJson(body);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void postJson(Map<String, String> datas, String url, JsonCallback callback) {
        onPostData(false, url, datas, (r, requestId, response) -> {
            if (requestId == 5) {
                parseJsonResponse(callback, (String) response);
            } else if (requestId == 0) {
                if (callback != null) {
                    callback.onObject(response);
                }
            }

        });
    }

    public interface JsonCallback {
        void onObject(@Nullable Object callback);

        void onJson(@NonNull JSONObject json);
    }

    /**
     * Unlike the other senders this adds no signature headers; data goes as default-charset bytes
     * to the resolved URL.
     */
    public static void sendRequest(String url, String data, OnHttpEventListener listener) {
        String realUrl = URL.resolveUrl(url);
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setListener(listener);
        httpRequest.postData(realUrl, data.getBytes());
    }
}
