/*
 * Applies a loaded page of replies for the comment at a given position. It copies the paging state
 * into the more-replies row that follows that position. It then inserts the replies, or, when none
 * arrived, removes that row or just refreshes the list.
 */
package app.bookstore.category;

import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

import java.util.List;

class ReplyListLoadedRunnable implements Runnable {
    final BookDetailCommentFragment fragment;
    final int position;
    final CommentMoreReplyBean moreReplyBean;
    final List replies;

    ReplyListLoadedRunnable(BookDetailCommentFragment fragment, int position, CommentMoreReplyBean commentMoreReplyBean, List list) {
        this.fragment = fragment;
        this.position = position;
        this.moreReplyBean = commentMoreReplyBean;
        this.replies = list;
    }

    @Override
    public void run() {
        if (fragment.isHostFinishing()) return;
        // The row at position + 1 is expected to be the more-replies row, as in single-comment
        // mode where the comment is at 0 and the row at 1. Only isLoadingMore, page and pageCount
        // are copied, so the row's parentId and pageSize stay as they were.
        if (position + 1 < fragment.adapter.getCount()) {
            CommentTypeBean typeBean = (CommentTypeBean) fragment.adapter.getItem(position + 1);
            CommentMoreReplyBean mCommentMoreReplyBean = typeBean.mCommentMoreReplyBean;
            if (mCommentMoreReplyBean != null && moreReplyBean != null) {
                mCommentMoreReplyBean.isLoadingMore = moreReplyBean.isLoadingMore;
                mCommentMoreReplyBean.page = moreReplyBean.page;
                mCommentMoreReplyBean.pageCount = moreReplyBean.pageCount;
            }
        }
        if (replies != null && replies.size() > 0) {
            fragment.adapter.insertReplies(replies, position);
        } else {
            // With no replies and a type 0 comment at position, the item after it is removed; for
            // example, with the comment at 0 the row at 1 goes. A negative position or any other
            // type only refreshes.
            if (position >= 0) {
                CommentTypeBean commentTypeBean = (CommentTypeBean) fragment.adapter.getItem(position);
                if (commentTypeBean.mType == 0) {
                    fragment.adapter.removeItem(position + 1);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
            } else {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
