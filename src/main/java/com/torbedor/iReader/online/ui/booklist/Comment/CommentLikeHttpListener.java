/*
 * Handles the reply to a like request by parsing its JSON body and showing a toast for success,
 * for one error code or for a parse failure; on success it posts a LikeCountUpdater to update the
 * count.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import org.json.JSONObject;

class CommentLikeHttpListener implements OnHttpsEventListener {
    final CommentAdapter2 adapter;
    final CommentAdapter2.ViewHolder holder;
    final ReplyItem comment;

    CommentLikeHttpListener(CommentAdapter2 adapter, CommentAdapter2.ViewHolder holder, ReplyItem comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onHttpEvent(int type, Object obj) {
        // Type 0 is ignored; only type 5 with a non-null body is parsed, and other types are
        // dropped silently.
        if (type == 0) {
            return;
        }
        if (type == 5 && obj != null) {
            String result = (String) obj;
            try {
                JSONObject jsonObject = new JSONObject(result);
                String msg = jsonObject.getString("msg");
                if (!"OK".equalsIgnoreCase(msg)) {
                    String code = jsonObject.getString("code");
                    // Only code 31201 gets a toast; other non-OK codes show nothing.
                    if (code.equalsIgnoreCase("31201")) {
                        APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
                    }
                } else {
                    APP.showToast(APP.getString(R.string.booklist_detail_do_like_sucess));
                    holder.likeNumView.post(new LikeCountUpdater(this));
                }
            } catch (Exception e) {
                APP.showToast(APP.getString(R.string.booklist_detail_do_like_fail));
            }
        }
    }
}
