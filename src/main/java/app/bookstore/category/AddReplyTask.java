/*
 * Runnable that inserts a posted reply just below the comment list's first entry and then
 * refreshes the list; it does nothing once the host is finishing.
 */
package app.bookstore.category;

import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

class AddReplyTask implements Runnable {

  final CommentListFragment owner;
  final CommentReplyBean reply;

  AddReplyTask(CommentListFragment owner, CommentReplyBean reply) {
    this.owner = owner;
    this.reply = reply;
  }

  @Override
  public void run() {
    if (owner.isHostFinishing()) {
      return;
    }
    // Index 1 needs at least one item already in the list, because List.add throws
    // IndexOutOfBoundsException on an empty list.
    owner.adapter.getItems().add(1, CommentTypeBean.createTopicReply(reply));
    owner.adapter.notifyDataSetChanged();
  }
}
