/*
 * Handles a tap on an item of the detail screen's context menu. The tapped view's tag is the
 * Aliquot item, the menu is dismissed whichever item was chosen, and only the item with id 1
 * deletes the reply through the activity.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;

class ReplyMenuListener implements ListenerSlideText {
    final ActivityCommentDetail activity;
    final ZYContextMenu menu;
    final ReplyItem reply;

    ReplyMenuListener(ActivityCommentDetail activityCommentDetail, ZYContextMenu zYContextMenu, ReplyItem replyItem) {
        activity = activityCommentDetail;
        menu = zYContextMenu;
        reply = replyItem;
    }

    @Override
    public void onSlideClick(View v) {
        Aliquot menuBook = (Aliquot) v.getTag();
        // Dismissing before acting means the menu also closes for items that do nothing here.
        menu.dismiss();
        if (menuBook.mAliquotId == 1) {
            activity.deleteComment(reply);
        }
    }
}
