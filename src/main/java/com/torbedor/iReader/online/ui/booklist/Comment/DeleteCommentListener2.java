/*
 * Handles the server's answer to a comment delete for CommentAdapter. Every handled outcome shows
 * a toast, and only a success code posts a DeleteCommentRunnable that updates the adapter's data.
 * The fields carry what that runnable needs: the adapter, whether a nested reply or a top-level
 * comment was deleted, its position, and for replies the parent and the reply itself.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import app.resources.ResourceIds;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCommentListener2 implements OnHttpsEventListener {
    final CommentAdapter owner;
    final boolean isReply;
    final int position;
    final CommentItem parent;
    final CommentItem reply;

    DeleteCommentListener2(CommentAdapter adapter, boolean bReply, int pos, CommentItem parentComment, CommentItem replyComment) {
        owner = adapter;
        isReply = bReply;
        position = pos;
        parent = parentComment;
        reply = replyComment;
    }

    public void onHttpEvent(int eventType, Object data) {
        // Event types other than 0 and 5 are ignored.
        switch (eventType) {
            // Event type 0 ignores data and is reported as a failed delete.
            case 0:
                R.string stringIds = ResourceIds.stringIds;
                APP.showToast(APP.getString(R.string.booklist_detail_delete_fail));
                break;
            // Event type 5 carries the body as a JSON string.
            case 5:
                if (data != null) {
                    try {
                        JSONObject json = new JSONObject((String) data);
                        // Only code 0 shows the success toast. Any other code shows the server's
                        // msg text. A missing code or msg, or invalid JSON, lands in the catch and
                        // shows the generic failure.
                        if (json.getInt("code") == 0) {
                            R.string strings = ResourceIds.stringIds;
                            APP.showToast(APP.getString(R.string.booklist_detail_delete_sucess));
                            // The list change is posted to the current handler instead of being
                            // made here, so the data change and notifyDataSetChanged run on that
                            // handler's thread.
                            APP.getCurrHandler().post(new DeleteCommentRunnable(this));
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
