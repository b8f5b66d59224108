package com.torbedor.iReader.app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The web view of the online pages that start downloads: it keeps the JS callback a page has
 * registered for the progress of an APK download, and shows the page again when the status of a
 * download changed.
 */
public class AbsDownloadWebView extends WebView {

    /**
     * The JS function a page wants the download progress of an APK sent to, and the package it is
     * about (empty for every package).
     */
    public static class RegisterApkMethod {
        public String callbackName;
        public String packageName;

        public void register(JSONObject data) {
            callbackName = data.optString("callback");
            packageName = data.optString("packName");
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(callbackName);
        }
    }

    private RegisterApkMethod mRegisterApkMethod;

    public AbsDownloadWebView(Context context) {
        super(context);
    }

    public AbsDownloadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsDownloadWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRegisterApkMethod(RegisterApkMethod method) {
        mRegisterApkMethod = method;
    }

    public RegisterApkMethod getRegisterApkMethod() {
        return mRegisterApkMethod;
    }

    /**
     * A download's status changed: with reload the page is loaded again (on the UI thread), so it
     * asks for the statuses anew.
     */
    public void refreshDownloadStatus(boolean reload) {
        if (!reload) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });
    }
}
