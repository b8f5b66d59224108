/*
 * Interprets the answer to a like request sent by LikeClickListener. A msg of "OK" shows the
 * success toast and posts LikeCountIncrementRunnable through the like view, so the count change
 * runs on the UI thread. A code string of "31201", and any exception while reading the body, show
 * the booklist_detail_has_do_like toast. Other answers and event type 0 show nothing.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import app.resources.ResourceIds;

import org.json.JSONObject;

class LikeResponseListener implements OnHttpsEventListener {
    final LikeClickListener owner;

    LikeResponseListener(LikeClickListener listener) {
        owner = listener;
    }

    public void onHttpEvent(int eventType, Object data) {
        switch (eventType) {
            case 0:
                break;
            case 5:
                if (data != null) {
                    String json = (String) data;
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // msg is compared ignoring case, so "ok" also counts.
                        if ("OK".equalsIgnoreCase(jsonObject.getString("msg"))) {
                            R.string strings = ResourceIds.stringIds;
                            APP.showToast(APP.getString(R.string.booklist_detail_do_like_sucess));
                            owner.activity.likeNumTv.post(new LikeCountIncrementRunnable(this));
                            return;
                        } else if (jsonObject.getString("code").equalsIgnoreCase("31201")) {
                            R.string strings = ResourceIds.stringIds;
                            APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
                            return;
                        } else {
                            return;
                        }
                    } catch (Exception e) {
                        R.string strings = ResourceIds.stringIds;
                        APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
                        return;
                    }
                }
                // A null body on event type 5 also ends here without a toast.
                break;
        }
    }
}
