/*
 * Saves the non-empty info field of a successful sales response as the sales tag through
 * SolutionConfig.setSalesTag. An empty or missing field leaves the stored tag as it is, and parse
 * errors are printed and dropped.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

final class SalesResponseListener implements HttpEventListener {
    @Override
    public void onHttpEvent(HttpRequest httpRequest, int code, Object obj) {
        if (code == 5) {
            try {
                JSONObject json = new JSONObject((String) obj);
                String info = json.optString("info");
                if (!TextUtils.isEmpty(info)) {
                    SolutionConfig.setSalesTag(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
