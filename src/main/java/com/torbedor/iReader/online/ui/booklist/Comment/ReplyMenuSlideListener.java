/*
 * Handles a tap in CommentAdapter's reply menu. The tapped view's tag is the Aliquot item, the
 * menu is always dismissed, and item id 1 calls deleteReply. The reply flag and parent are passed
 * on unchanged from the constructor, so deleteReply can tell a nested reply from a top-level
 * comment.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;

/**
 * 回复 删除 监听器
 */
class ReplyMenuSlideListener implements ListenerSlideText {
    final CommentAdapter owner;
    final ZYContextMenu menu;
    final CommentItem comment;
    final int position;
    final boolean isReply;
    final CommentItem parent;

    ReplyMenuSlideListener(CommentAdapter adapter, ZYContextMenu zYContextMenu, CommentItem item, int pos, boolean bReply, CommentItem parentComment) {
        owner = adapter;
        menu = zYContextMenu;
        comment = item;
        position = pos;
        isReply = bReply;
        parent = parentComment;
    }

    @Override
    public void onSlideClick(View v) {
        Aliquot menuBook = (Aliquot) v.getTag();
        menu.dismiss();
        if (menuBook.mAliquotId == 1) {
            owner.deleteReply(comment, position, isReply, parent);
        }
    }
}
