/*
 * Clears the loading flag on the more-replies row that sits right after a given position, then
 * refreshes the list; showLikeResult posts it.
 */
package app.bookstore.category;

import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

class ClearLoadingMoreRunnable implements Runnable{
    final BookDetailCommentFragment fragment;
    final int position;
    ClearLoadingMoreRunnable(BookDetailCommentFragment fragment, int position){
        this.fragment = fragment;
        this.position = position;
    }
    @Override
    public void run() {
        if (fragment.isHostFinishing()) return;
        try {
            // When position + 1 is past the end, for example position 4 in a 5-item list, nothing
            // happens. Any exception during the lookup is swallowed, so a bad row simply leaves
            // the list as it was.
            if (position + 1 >= fragment.adapter.getCount()) return;
            CommentTypeBean typeBean = (CommentTypeBean) fragment.adapter.getItem(position + 1);
            CommentMoreReplyBean moreReplyBean = typeBean.mCommentMoreReplyBean;
            if (moreReplyBean == null) return;
            moreReplyBean.isLoadingMore = false;
            fragment.adapter.notifyDataSetChanged();
        }catch (Exception e){
        }
    }
}
