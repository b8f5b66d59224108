/*
 * Opens the reply window for a top-level comment only when LoginChecker passes for the host's
 * activity. The title fills comment_reply_window_title with the commenter's nickname. The comment
 * id goes in both id arguments, with no reply bean and -1 last.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.read.R;

import app.bookstore.util.LoginChecker;

class ReplyClickListener implements View.OnClickListener {
    final BookDetailAdapter owner;
    final CommentBean comment;

    ReplyClickListener(BookDetailAdapter owner, CommentBean comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View itemView) {
        if (LoginChecker.checkLoginOrRedirect(owner.host.getActivity())) {
            owner.bookDetailListener.showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title), comment.mUserNick),
                    comment.mId, comment.mId, null, -1);
        }
    }
}
