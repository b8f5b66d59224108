/*
 * Sends a reply from the compose window to a target fixed when the listener is made: topic id,
 * reply id, reply bean and list index. These go to CommentPresenter.sendReply with the text; the
 * comment price is not passed on. A tap on the top area closes window 900000014 if it is showing.
 */
package app.comment;

import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailCommentOnWindow;
import com.torbedor.iReader.ui.window.WindowControl;

class ReplyWindowListener implements BookDetailCommentOnWindow.CommentSendListener {
    final CommentPresenter owner;
    final String topicId;
    final String replyId;
    final CommentReplyBean reply;
    final int index;

    ReplyWindowListener(CommentPresenter owner, String topicId, String replyId, CommentReplyBean reply, int index) {
        this.owner = owner;
        this.topicId = topicId;
        this.replyId = replyId;
        this.reply = reply;
        this.index = index;
    }

    @Override
    public void onCommentSend(String content, int commentPrice) {
        owner.sendReply(content, topicId, replyId, reply, index);
    }

    @Override
    public void onTopAreaClick() {
        // Does nothing once the presenter's view is detached.
        if (owner.getView() == null) {
            return;
        }
        WindowControl wc = owner.getView().windowControl;
        // 900000014: reply window
        if (wc != null &&
                wc.isShowing(900000014)) {
            wc.dissmiss(900000014);
        }
    }
}
