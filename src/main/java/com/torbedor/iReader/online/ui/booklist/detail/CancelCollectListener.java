/*
 * Handles the reply to a cancel-collection request for the booklist in ActivityDetail. A zero code
 * lowers the cached collect count in detailData and posts CancelCollectUpdater to the UI thread.
 * Any other code toasts the reply's msg, except 31201 and 31202, which return silently.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;

import org.json.JSONException;
import org.json.JSONObject;

class CancelCollectListener implements OnHttpsEventListener {
    final ActivityDetail detail;

    CancelCollectListener(ActivityDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onHttpEvent(int msgType, Object retObj) {
        // Only msgType 5 with a non-null body is parsed. A JSONException is only printed, leaving
        // the count and the UI unchanged.
        if (msgType == 0) {
            return;
        } else if (msgType == 5) {
            if (retObj != null) {
                try {
                    JSONObject object = new JSONObject((String) retObj);
                    int code = object.getInt("code");
                    if (code == 0) {
                        detail.detailData.collectCount--;
                        detail.detailData.collected = "true";
                        detail.runOnUiThread(new CancelCollectUpdater(this));
                    } else {
                        if (code == 31201 || code == 31202)
                            return;
                        String msg = object.getString("msg");
                        APP.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
