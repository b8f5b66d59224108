/*
 * Applies a confirmed delete to CommentAdapter's data. A top-level comment is removed from items
 * and the page map is re-keyed. A reply is removed from its parent, whose reply count drops by
 * one. Both paths end by notifying the adapter.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class DeleteCommentRunnable implements Runnable {
    final DeleteCommentListener2 callback;

    DeleteCommentRunnable(DeleteCommentListener2 listener) {
        callback = listener;
    }

    public void run() {

        if (!callback.isReply) {
            // The key is boxed so HashMap.remove looks it up by key.
            callback.owner.loadedPages.remove(Integer.valueOf(callback.position));
            // 删除位置之后的键依次前移一位
            HashMap hashMap = callback.owner.loadedPages;
            // Moved entries are gathered in a separate map and merged after the loop, so a shifted
            // key cannot overwrite an entry the loop has not reached yet. Example: position 2 with
            // keys {1, 2, 3, 4} leaves keys {1, 2, 3}, with the old 3 and 4 now under 2 and 3.
            HashMap shifted = new HashMap();
            Iterator iterator = hashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                int integer = (Integer) entry.getKey();
                if (integer > callback.position && integer > 0) {
                    int value = (Integer) entry.getValue();
                    iterator.remove();
                    integer = integer - 1;
                    shifted.put(integer, value);
                }
            }
            hashMap.putAll(shifted);
            callback.owner.activity.decrementCommentCount();
            // Removing by int index means position must still match the row's index in items.
            callback.owner.items.remove(callback.position);
            callback.owner.notifyDataSetChanged();
        } else {
            CommentItem commentItem = callback.parent;
            // The parent's count is decremented directly, and the reply is then removed from its
            // replies list by equals.
            commentItem.replyCount = commentItem.replyCount - 1;
            callback.parent.replies.remove(callback.reply);
            callback.owner.notifyDataSetChanged();
        }
    }
}
