/*
 * Connects the comment-compose window to CommentPresenter. Sending passes the text and price to
 * sendComment and then logs the send with the topic id. A tap on the top area closes window
 * 900000012 if it is showing.
 */
package app.comment;

import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailCommentOnWindow;

class CommentWindowListener implements BookDetailCommentOnWindow.CommentSendListener {
    final CommentPresenter owner;

    CommentWindowListener(CommentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onCommentSend(String content, int commentPrice) {
        // 发送评论
        owner.sendComment(content, commentPrice);
        // An empty or null topicId is logged as the literal string "null".
        BEvent.umEvent("book_detail_operation", UmengParams.buildParams(
                "operation", "click_comment_send",
                "book_id", TextUtils.isEmpty(owner.topicId) ? "null" : owner.topicId));
    }

    @Override
    public void onTopAreaClick() {
        // Does nothing once the presenter's view is detached.
        if (owner.getView() == null) {
            return;
        }
        // 900000012: comment window
        if (owner.getView().windowControl != null && owner.getView().windowControl.isShowing(900000012)) {
            owner.getView().windowControl.dissmiss(900000012);
        }
    }
}
