/*
 * Collapses an expanded reply thread. On tap it finds the comment row that owns the replies,
 * removes the rows after the first page of replies up to the tapped row, resets the reply bean and
 * redraws.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;

class CollapseReplyClickListener implements View.OnClickListener {
    final BaseStoreAdapter adapter;
    final int position;

    CollapseReplyClickListener(BaseStoreAdapter baseStoreAdapter, int i) {
        this.adapter = baseStoreAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        CommentMoreReplyBean commentMoreReplyBean = (CommentMoreReplyBean) view.getTag();
        // By default the search starts one row above the tap. Past page 2 it first jumps back by
        // the extra pages loaded: position 20, page 4 and pageSize 5 give 20 - 2 * 5 = 10.
        int i = this.position - 1;
        if (commentMoreReplyBean.page > 2 && commentMoreReplyBean.pageSize > 0) {
            i = this.position - (commentMoreReplyBean.page - 2) * commentMoreReplyBean.pageSize;
        }
        // Walk back to the comment that owns these replies
        while (i >= 0) {
            if ("comment_item".equals(this.adapter.items.get(i).mStyle)) {
                break;
            }
            i--;
        }
        if (i >= 0) {
            // Keep the first page of replies, drop the rest
            int removeIndex = i + commentMoreReplyBean.pageSize + 1;
            for (int j = removeIndex; j < this.position; j++) {
                // Removing at the same index each time shifts the next row into place. With the
                // comment at 8 and pageSize 5, the rows from 14 up to the tapped row go, and the
                // tapped row moves to 14.
                this.adapter.items.remove(removeIndex);
            }
            commentMoreReplyBean.resetMoreReply();
            this.adapter.notifyDataSetChanged();
        }
    }
}
