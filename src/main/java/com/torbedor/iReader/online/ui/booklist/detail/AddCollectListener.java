/*
 * Handles the reply to an add-to-collection request for the booklist shown in ActivityDetail. A
 * zero code raises the cached collect count in detailData and posts AddCollectUpdater to the UI
 * thread. Any other code shows the reply's msg as a toast, except 31201 and 31202, which return
 * silently.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;

import org.json.JSONException;
import org.json.JSONObject;

class AddCollectListener implements OnHttpsEventListener {
    final ActivityDetail detail;

    AddCollectListener(ActivityDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onHttpEvent(int msgType, Object retObj) {
        // Only msgType 5 with a non-null body is parsed. msgType 0 and any other value leave
        // detailData and the UI untouched.
        if (msgType == 0) {
            return;
        } else if (msgType == 5) {
            if (retObj != null) {
                try {
                    JSONObject object = new JSONObject((String) retObj);
                    int code = object.getInt("code");
                    if (code == 0) {
                        detail.detailData.collectCount++;
                        detail.detailData.collected = "false";
                        // The count is changed before posting, so AddCollectUpdater reads the
                        // value that has already been incremented.
                        detail.runOnUiThread(new AddCollectUpdater(this));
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
