/*
 * HTTP callback for the like request. It parses the JSON response and, when the code is 0, marks
 * the list as liked and increments the local like count. It then posts a LikeStateUpdater to the
 * UI thread, and any other code shows the server's message.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞之后监听
 */
class LikeResponseListener2 implements OnHttpsEventListener {
    final ActivityDetail detail;

    LikeResponseListener2(ActivityDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onHttpEvent(int event, Object param) {
        if (event == 5) {
            if (param != null) {
                try {
                    JSONObject object = new JSONObject((String) param);
                    // A missing "code" or a body that is not JSON raises JSONException, which is
                    // only logged.
                    int code = object.getInt("code");
                    if (code == 0) {
                        detail.detailData.canLike = "false";
                        // The pre-increment raises the count once, for example from 7 to 8, and
                        // the assignment stores that same value.
                        detail.detailData.likeCount = ++detail.detailData.likeCount;
                        detail.runOnUiThread(
                                new LikeStateUpdater(this)
                        );
                    } else {
                        APP.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
