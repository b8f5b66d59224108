/*
 * Collapses the expanded replies under a comment back to the first page. It then resets the
 * more-reply bean and redraws the list.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

class MoreReplyCollapseListener implements View.OnClickListener {

        final CommentListAdapter adapter;

        final int position;

        MoreReplyCollapseListener(CommentListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            CommentMoreReplyBean bean = (CommentMoreReplyBean) v.getTag();
            int index = position - 1;
            // Past page 2, the scan skips (page-2)*pageSize rows. For example, with the parent at
            // 3, pageSize 5, page 4 and this row at 19, index = 19-10 = 9, and the walk then steps
            // back to 3.
            if (bean.page > 2 && bean.pageSize > 0) {
                index = position - (bean.page - 2) * bean.pageSize;
            }
            // walk back to the parent comment row
            for (; index >= 0 && adapter.items.get(index).mType != 0; index--) {

            }
            if (index >= 0) {
                // keep the first page of replies, drop the rest up to this row
                int curIndex = index + bean.pageSize + 1;
                for (int i = curIndex; i < position; i++) {
                    adapter.items.remove(curIndex);
                }
                bean.resetMoreReply();
                adapter.notifyDataSetChanged();
            }
        }
    }
