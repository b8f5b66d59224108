/*
 * Handles the server reply to deleting the comment shown in ActivityCommentDetail. Every handled
 * outcome ends in a toast. Only a success code marks the activity deleted and posts
 * DetailEmptyRunnable, which clears the screen.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import app.resources.ResourceIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除
 */
class DetailDeleteListener implements OnHttpsEventListener {
    final ActivityCommentDetail activity;

    DetailDeleteListener(ActivityCommentDetail activityCommentDetail) {
        activity = activityCommentDetail;
    }

    @Override
    public void onHttpEvent(int eventType, Object data) {
        // Event types other than 0 and 5 are ignored.
        switch (eventType) {
            // Event type 0 ignores data and is reported as a failed delete.
            case 0:
                R.string stringIds = ResourceIds.stringIds;
                APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                break;
            case 5:
                if (data != null) {
                    try {
                        JSONObject json = new JSONObject((String) data);
                        // Code 0 is the only success path. Other codes show the server msg, and
                        // bad or incomplete JSON falls through to the generic failure toast.
                        if (json.getInt("code") == 0) {
                            R.string strings = ResourceIds.stringIds;
                            APP.showToast(APP.getString(R.string.booklist_detail_delete_sucess));
                            // The flag is stored as the string "true" and is set here, before the
                            // screen-clearing runnable is posted.
                            activity.isDeleted = "true";
                            APP.getCurrHandler().post(new DetailEmptyRunnable(this));
                        } else {
                            APP.showToast(json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        R.string strings = ResourceIds.stringIds;
                        APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                    }
                } else {
                    R.string strings = ResourceIds.stringIds;
                    APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                }
                break;
        }
    }
}
