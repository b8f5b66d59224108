package com.torbedor.iReader.core.drm;

import com.torbedor.iReader.app.URL;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

import org.json.JSONObject;

/**
 * DRM 请求：服务器时间、书籍授权、漫画章节密钥。请求异步进行，结果交给设置的回调；
 * 服务器返回 {"code":0,"msg":"","body":{...}}，code 非 0 为失败
 */
public class DRMHelper {
    /** http 事件：请求失败 */
    private static final int EVENT_FAIL = 0;
    /** http 事件：收到响应内容 */
    private static final int EVENT_DATA = 5;

    private DrmTokenListener tokenListener;
    private DrmResultCallback timestampCallback;

    public void setCallback(DrmTokenListener listener) {
        this.tokenListener = listener;
    }

    public void setTimestampCallback(DrmResultCallback callback) {
        this.timestampCallback = callback;
    }

    /**
     * 请求服务器时间，成功时回调 body 中的 timestamp
     */
    public void requestTimestamp() {
        HttpChannel channel = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel source, int what, Object obj) {
                if (what != EVENT_DATA && what != EVENT_FAIL) {
                    return;
                }
                DrmResultCallback callback = timestampCallback;
                if (callback == null) {
                    return;
                }
                JSONObject body = what == EVENT_DATA ? parseBody(obj) : null;
                String time = body == null ? null : body.optString("timestamp", null);
                if (time == null) {
                    callback.onCancel();
                } else {
                    callback.onSuccess(time);
                }
            }
        });
        channel.getString(URL.addCommonParams(URL.DOWNLOAD_DRM_TIMESTAMP));
    }

    /**
     * 请求书籍的 DRM 授权，isRenew 为 true 时要求服务器重新授权
     */
    public void requestAuth(int bookId, boolean isRenew) {
        requestDrmData(URL.DOWNLOAD_DRM_AUTH + "?bookId=" + bookId + "&renew=" + (isRenew ? 1 : 0));
    }

    /**
     * 请求漫画章节的解密密钥
     */
    public void requestCartoon(int bookId, int chapterId) {
        requestDrmData(URL.DOWNLOAD_DRM_CARTOON + "?bookId=" + bookId + "&chapterId=" + chapterId);
    }

    void requestDrmData(String url) {
        HttpChannel channel = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel source, int what, Object obj) {
                DrmTokenListener listener = tokenListener;
                if (listener == null) {
                    return;
                }
                if (what == EVENT_FAIL) {
                    listener.onError(-1, "network error");
                    return;
                }
                if (what != EVENT_DATA) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject((String) obj);
                    int code = json.optInt("code", -1);
                    JSONObject body = json.optJSONObject("body");
                    String token = body == null ? null : body.optString("token", null);
                    if (code != 0 || token == null) {
                        listener.onError(code, json.optString("msg"));
                    } else {
                        listener.onSuccess(token);
                    }
                } catch (Exception e) {
                    listener.onError(-1, "response error");
                }
            }
        });
        channel.getString(URL.addCommonParams(url));
    }

    private static JSONObject parseBody(Object obj) {
        try {
            JSONObject json = new JSONObject((String) obj);
            if (json.optInt("code", -1) != 0) {
                return null;
            }
            return json.optJSONObject("body");
        } catch (Exception e) {
            return null;
        }
    }
}
