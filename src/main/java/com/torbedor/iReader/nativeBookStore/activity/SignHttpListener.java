/*
 * Handles the reply to a lucky-gift request started from the gift grid. It keeps the tapped
 * position, the items, the type, the grid and the url for the follow-up work. A success reply
 * posts a SignResultRunnable to the UI thread. Every failure posts a SetItemClickRunnable so the
 * grid accepts taps again, then shows the network-error toast and hides the progress dialog.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

import java.util.List;

import org.json.JSONObject;

class SignHttpListener implements OnHttpsEventCacheListener {
    final ActivitySign sign;
    final int position;
    final List items;
    final int type;
    final LimitGridView gridView;
    final String url;

    SignHttpListener(ActivitySign sign, int position, List items, int type, LimitGridView gridView, String url) {
        this.sign = sign;
        this.position = position;
        this.items = items;
        this.type = type;
        this.gridView = gridView;
        this.url = url;
    }

    @Override
    public void onHttpEvent(boolean netState, int eType, Object param) {
        // 0 signals a failed request, 5 a received response
        if (eType == 0) {
            // The grid's click listener was removed when the grid was tapped, so every failure
            // path has to restore it; otherwise the grid stops reacting to taps.
            sign.runOnUiThread(new SetItemClickRunnable(this));
            APP.showToast(R.string.net_error_toast);
            APP.hideProgressDialog();
        } else if (eType == 5) {
            String json = (String) param;
            try {
                JSONObject jsonObject = new JSONObject(json);
                int resultCode = jsonObject.getInt("code");
                if (resultCode == 0) {
                    JSONObject body = jsonObject.optJSONObject("body");
                    boolean successful = body.optBoolean("successful");
                    if (successful) {
                        sign.runOnUiThread(new SignResultRunnable(this));
                    } else {
                        // Throwing here sends both a nonzero code and a false successful flag to
                        // the shared failure handling in the catch block.
                        throw new Exception();
                    }
                } else {
                    throw new Exception();
                }
            } catch (Exception e) {
                e.printStackTrace();
                sign.runOnUiThread(new SetItemClickRunnable(this));
                APP.showToast(R.string.net_error_toast);
                APP.hideProgressDialog();
            }
        }
    }
}
