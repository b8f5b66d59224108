/*
 * Requests the next page of replies for the clicked more-replies row. The bean is first flagged as
 * loading and the list redrawn. The listener then gets the parent id, page, page size and the
 * index of the row just above this one.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;

class MoreReplyLoadListener implements View.OnClickListener {

        final CommentListAdapter adapter;

        final int position;

        MoreReplyLoadListener(CommentListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            CommentMoreReplyBean bean = (CommentMoreReplyBean) v.getTag();
            bean.isLoadingMore = true;
            adapter.notifyDataSetChanged();
            adapter.listener
                    .loadMoreReplies(bean.parentId, bean.page, bean.pageSize, position - 1);
        }
    }
