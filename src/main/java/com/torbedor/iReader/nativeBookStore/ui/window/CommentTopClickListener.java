/*
 * Forwards a click on the window's top area to the send listener, if one is set; otherwise the
 * click is ignored.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import android.view.View;

class CommentTopClickListener implements View.OnClickListener {
    final BookDetailCommentOnWindow commentWindow;

    CommentTopClickListener(BookDetailCommentOnWindow window) {
        this.commentWindow = window;
    }

    @Override
    public void onClick(View view) {
        if (commentWindow.sendListener != null) {
            commentWindow.sendListener.onTopAreaClick();
        }
    }
}
