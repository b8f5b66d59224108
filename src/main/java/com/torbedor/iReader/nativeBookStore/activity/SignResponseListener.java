/*
 * Handles the sign request's HTTP callback and picks one of three UI-thread runnables from the
 * event and the JSON reply. Event 0 shows a network error toast, hides the progress dialog and
 * ends the refresh. Event 5 reads the reply's code field. Code 0 binds the parsed body, code 7
 * opens login, and any other code ends the refresh. All other events are ignored.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.SignBean;
import com.torbedor.read.R;

import org.json.JSONObject;

class SignResponseListener implements OnHttpsEventCacheListener {
    final ActivitySign sign;

    SignResponseListener(ActivitySign sign) {
        this.sign = sign;
    }

    @Override
    public void onHttpEvent(boolean isCache, int what, Object arg2) {
        if (what == 0) {
            APP.showToast(R.string.net_error_toast);
            APP.hideProgressDialog();
            sign.runOnUiThread(new SignErrorPoster(this));
        } else if (what == 5) {
            String result = (String) arg2;
            try {
                JSONObject resultObj = new JSONObject(result);
                int code = resultObj.getInt("code");
                if (resultObj.getInt("code") == 0) {
                    SignBean signBean = SignBean.parase(resultObj.getJSONObject("body"));
                    sign.runOnUiThread(new SignBeanUpdater(this, signBean));
                } else if (code == 7) {
                    sign.runOnUiThread(new LoginDialogLauncher(this));
                } else {
                    sign.runOnUiThread(new SignErrorPoster(this));
                }
            } catch (Exception e) {
                // A non-String arg2, bad JSON or a missing code or body field lands here, and the
                // refresh is still ended.
                e.printStackTrace();
                sign.onRefreshDone();
            }
        }
    }
}
