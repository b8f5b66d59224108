/*
 * Adds a reply through the adapter's addReply with the position that showReplyResult received,
 * unless the host is finishing.
 */
package app.bookstore.category;

import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;

class ReplyAddedRunnable implements Runnable{
    final BookDetailCommentFragment fragment;
    final CommentReplyBean reply;
    final int position;
    ReplyAddedRunnable(BookDetailCommentFragment fragment, CommentReplyBean reply, int position){
        this.fragment = fragment;
        this.reply = reply;
        this.position = position;
    }
    @Override
    public void run() {
        if (fragment.isHostFinishing()) return;
        fragment.adapter.addReply(reply, position);
    }
}
