/*
 * Opens the reply window for a reply row, addressed to the reply's author, after locating the
 * comment row that the reply belongs to.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.read.R;

import app.bookstore.util.LoginChecker;

class ReplyWindowClickListener implements View.OnClickListener {

        final CommentListAdapter adapter;

        final CommentReplyBean reply;

        final int position;

        ReplyWindowClickListener(CommentListAdapter adapter, CommentReplyBean reply, int position) {
            this.adapter = adapter;
            this.reply = reply;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Tapping your own reply does nothing: the window never opens when the account's user
            // name equals the reply's user name.
            String name = Account.getInstance().getUserName();
            if (name.equals(reply.userName)) {
                return;
            }
            int index = position - 1;
            // walk back to the parent comment row
            for (; index >= 0 && adapter.items.get(index).mType != 0; index--) {

            }
            // If no parent row is found above, nothing happens at all. Otherwise the window gets
            // the parent row's index rather than this row's position, together with the parent
            // comment id, the reply id and the reply itself.
            if (index >= 0) {
                if (LoginChecker.checkLoginOrRedirect(APP.getCurrActivity())) {
                    adapter.listener.showReplyWindow(String.format(
                            APP.getString(R.string.comment_reply_window_title), reply.nickName),
                            reply.parentCommentId, reply.id, reply, index);
                }
                // This event is sent even when the login check fails and the window stays closed.
                BEvent.umEvent("book_detail_operation",
                        UmengParams.buildParams("operation", "click_all_comment_reply",
                                "repley_id", reply.id, "book_id", adapter.listener.getTopicId()));
            }
        }
    }
