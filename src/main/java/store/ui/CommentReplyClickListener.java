/*
 * Opens the reply window for a top-level comment once the user passes the login check; if the
 * check fails, nothing else happens here. The window title is the reply-title string formatted
 * with the commenter's nickname.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.read.R;

import app.bookstore.util.LoginChecker;

class CommentReplyClickListener implements View.OnClickListener {

        final CommentListAdapter adapter;

        final CommentBean comment;

        final int position;

        CommentReplyClickListener(CommentListAdapter adapter, CommentBean comment, int position) {
            this.adapter = adapter;
            this.comment = comment;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (LoginChecker.checkLoginOrRedirect(APP.getCurrActivity())) {
                // The comment id is passed as both the parent id and the target id, with no reply
                // object, because the reply is addressed to the comment itself.
                adapter.listener.showReplyWindow(String.format(
                        APP.getString(R.string.comment_reply_window_title), comment.mUserNick),
                        comment.mId, comment.mId, null, position);
                BEvent.umEvent("book_detail_operation",
                        UmengParams.buildParams("operation", "click_all_comment_reply",
                                "repley_id", comment.mId, "book_id", adapter.listener.getTopicId()));
            }
        }
    }
