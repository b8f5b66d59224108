/*
 * Runnable that appends a batch of comment items to a CommentListFragment; for a non-append batch
 * it also records the first item's comment as topComment.
 */
package app.bookstore.category;

import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

import java.util.List;

class ShowCommentsTask implements Runnable {

  final CommentListFragment owner;
  final boolean loadMore;
  final List items;
  final boolean end;

  ShowCommentsTask(CommentListFragment owner, boolean refresh, List types, boolean canReply) {
    this.owner = owner;
    // The constructor's refresh argument is stored as loadMore, and canReply is stored as end.
    loadMore = refresh;
    items = types;
    end = canReply;
  }

  @Override
  public void run() {
    if (owner.isHostFinishing()) {
      return;
    }

    if (!loadMore && items != null && items.size() > 0) {
      // When the first item has mType 6, the comment is read from its nested topic bean; otherwise
      // it is read from the item itself.
      if (((CommentTypeBean) items.get(0)).mType == 6) {
        owner.topComment = ((CommentTypeBean) items.get(0)).mCommentTopicBean.mCommentBean;
      } else {
        owner.topComment = ((CommentTypeBean) items.get(0)).mCommentBean;
      }
    }
    if (items != null && items.size() > 0) {
      owner.adapter.appendItems(items);
    }
    if (!end) {
        owner.adapter.setLoadingStatus(2);
    }
  }
}
