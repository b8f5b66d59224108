/*
 * Handles a tap in the reply context menu by reading the Aliquot stored as the tapped view's tag,
 * closing the menu, and deleting the reply only for item id 1.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;

class CommentMenuClickListener implements ListenerSlideText {
    final CommentAdapter2 adapter;
    final ZYContextMenu menu;
    final ReplyItem comment;
    final int position;

    CommentMenuClickListener(CommentAdapter2 adapter, ZYContextMenu menu, ReplyItem comment, int position) {
        this.adapter = adapter;
        this.menu = menu;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onSlideClick(View v) {
        Aliquot aliquot = (Aliquot) v.getTag();
        menu.dismiss();
        // Any other id only dismisses; position is the index captured at long press.
        if (aliquot.mAliquotId == 1) {
            adapter.deleteReply(comment, position);
        }
    }
}
