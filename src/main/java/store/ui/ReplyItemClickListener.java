/*
 * When a reply row is clicked and LoginChecker passes for the app's current activity, opens the
 * reply window titled with the reply author's nickname. It passes the parent comment id, the
 * reply's own id, the reply bean and 0, then logs a mycomment_click analytics event. If the check
 * returns false, nothing is shown or logged.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.read.R;

import app.bookstore.util.LoginChecker;

/**
 * Implements the logic action of click replying item
 */
class ReplyItemClickListener implements View.OnClickListener {
    final CommentListAdapter owner;
    final CommentReplyBean reply;

    ReplyItemClickListener(CommentListAdapter owner, CommentReplyBean reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        if (LoginChecker.checkLoginOrRedirect(APP.getCurrActivity())) {
            owner.listener.showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title),
                    reply.nickName), reply.parentCommentId,
                    reply.id, reply, 0);
            BEvent.gaEvent("mycomment", "mycomment_click", null, null);
        }
    }
}
