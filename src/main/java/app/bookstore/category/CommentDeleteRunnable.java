/*
 * Marks the adapter item at a position as deleted by setting its status to "delete" and refreshing
 * the list; showReplyError posts it.
 */
package app.bookstore.category;

import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

class CommentDeleteRunnable implements Runnable{
    final BookDetailCommentFragment fragment;
    final int position;

    CommentDeleteRunnable(BookDetailCommentFragment fragment, int position){
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        if (fragment.isHostFinishing()) return;
        CommentTypeBean typeBean = (CommentTypeBean) fragment.adapter.getItem(position);
        // Type 0 items carry a CommentBean and type 1 items a CommentReplyBean. Items of any other
        // type keep their status, but the list still refreshes.
        if (typeBean.mType == 0) {
            typeBean.mCommentBean.mStatus = "delete";
        } else if (typeBean.mType == 1) {
            typeBean.mCommentReplyBean.status = "delete";
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
