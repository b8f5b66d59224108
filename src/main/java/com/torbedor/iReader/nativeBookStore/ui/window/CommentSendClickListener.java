/*
 * Checks the comment text on send and passes it to the window's send listener, with the rating
 * bar's value only for comment type 1 and 0 otherwise.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class CommentSendClickListener implements View.OnClickListener {
    final BookDetailCommentOnWindow commentWindow;

    CommentSendClickListener(BookDetailCommentOnWindow window) {
        this.commentWindow = window;
    }

    @Override
    public void onClick(View view) {
        // Without a send listener the click does nothing, not even the empty-text toast.
        if (commentWindow.sendListener == null) {
            return;
        }
        String editable = commentWindow.editText.getText().toString();
        if (editable != null && TextUtils.isEmpty(editable.trim())) {
            APP.showToast(R.string.book_comment_send_empty);
        } else if (commentWindow.commentType == 1) {
            // The float rating is truncated, e.g. 3.5 stars sends 3.
            int rating = (int) commentWindow.ratingBar.getRating();
            commentWindow.sendListener.onSend(editable, rating);
        } else {
            commentWindow.sendListener.onSend(editable, 0);
        }
    }
}
