/*
 * Starts loading more replies when a load-more row is tapped, asking the channel fragment's page
 * helper for the next page.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;

import app.bookstore.category.StoreChannelFragment;

class LoadMoreReplyClickListener implements View.OnClickListener {
    final BaseStoreAdapter adapter;
    final int position;

    LoadMoreReplyClickListener(BaseStoreAdapter baseStoreAdapter, int i) {
        this.adapter = baseStoreAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        CommentMoreReplyBean replyBean = (CommentMoreReplyBean) view.getTag();
        // The flag is set and the list redrawn before the request, so the row can show its loading
        // state. If the fragment is gone, no request is made and the flag stays set.
        replyBean.isLoadingMore = true;
        this.adapter.notifyDataSetChanged();
        StoreChannelFragment storeChannelFragment = (StoreChannelFragment) this.adapter.fragmentRef.get();
        if (storeChannelFragment != null) {
            storeChannelFragment.getPageHelper().loadMoreReplies(replyBean.parentId, replyBean.page, replyBean.pageSize, this.position - 1);
        }
    }
}
