/*
 * Handles the result of the home page fid request: request type 0 reports an error, type 5 parses
 * a response string, and other types are ignored. A response with code "0" saves the fid, language
 * and area into SolutionConfig when they are usable, then posts a FidLoadRunnable to the
 * activity's handler so the store fragment refreshes there. Failure paths send a loadFidError
 * event tagged with the user name. CartoonBookAdder.start2 and AnimationListenerRunnable.start run
 * after a request error, after any parsed response, and after a parse error, but not when the
 * result is null or empty.
 */
package com.torbedor.iReader.home;

import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.SolutionConfig;
import com.torbedor.iReader.networkDiagnose.AnimationListenerRunnable;
import com.torbedor.iReader.networkDiagnose.CartoonBookAdder;
import com.torbedor.net.OnHttpsEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils;

// 主页 fid 加载完成回调
class FidLoadListener implements OnHttpsEventListener {

    final HomeActivity activity;

    FidLoadListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onHttpEvent(int requestType, Object result) {
        switch (requestType) {
            case 0:
                // Analytics failures are swallowed so that the follow-up starts below still run.
                try {
                    BEvent.gaEvent("ActivityBookShelf", "loadFidError", "requestErr_" + Account.getInstance().getUserName(), null);
                } catch (Exception e) {
                }
                CartoonBookAdder.start2();
                AnimationListenerRunnable.start();
                return;
            case 5:
                if (result == null) {
                    try {
                        BEvent.gaEvent("ActivityBookShelf", "loadFidError", "resultNull_" + Account.getInstance().getUserName(), null);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                // The cast relies on type-5 results being Strings.
                String response = (String) result;
                if (TextUtils.isEmpty(response)) {
                    try {
                        BEvent.gaEvent("ActivityBookShelf", "loadFidError", "resultEmpty_" + Account.getInstance().getUserName(), null);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                try {
                    JSONObject json = new JSONObject(response);
                    // Any code other than "0" skips saving and the refresh, but the follow-up
                    // starts still run.
                    if ("0".equals(json.optString("code"))) {
                        JSONObject body = json.optJSONObject("body");
                        String language = body.optString("language");
                        int fid = body.optInt("fid");
                        String area = body.optString("area", "");
                        // A fid of -1 or an empty language saves nothing, for example fid -1 with
                        // language "en"; a missing fid reads as 0 from optInt and is saved.
                        if (!(fid == -1 || StringUtils.isEmpty(language))) {
                            SolutionConfig.getInstance().saveSolutionWithLocale(String.valueOf(fid), language, area);
                        }
                        // 回到主线程刷新页面
                        activity.mHandler.post(new FidLoadRunnable(this));
                    }
                    CartoonBookAdder.start2();
                    AnimationListenerRunnable.start();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        BEvent.gaEvent("ActivityBookShelf", "loadFidError", "parseErr_" + Account.getInstance().getUserName(), null);
                    } catch (Exception ex) {
                    }
                    CartoonBookAdder.start2();
                    AnimationListenerRunnable.start();
                    return;
                }
            default:
                return;
        }
    }
}
