/*
 * Handles a tap on a single-book comment view. It logs an analytics event, stamps the entity with
 * the same one-book source-page string as SingleBookAction, and opens it through StoreNavigator.
 */
package store.ui;

import android.view.View;

import app.bookstore.util.StoreNavigator;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.nativeBookStore.ui.view.SingleCommentItemView;

class SingleBookCommentAction extends BaseStoreAdapter.StoreClickListener {
    final BaseStoreAdapter adapter;
    final SingleBookEntity entity;
    final SingleCommentItemView view;

    SingleBookCommentAction(BaseStoreAdapter adapter, String pageTag, int i, SingleBookEntity singleBookEntity, SingleCommentItemView singleCommentItemView) {
        super(pageTag, i);
        this.adapter = adapter;
        this.entity = singleBookEntity;
        this.view = singleCommentItemView;
    }

    @Override
    public void onItemClick(View view) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("home_1_");
        stringBuilder.append(this.adapter.channelName);
        String eventName = stringBuilder.toString();
        // Here the event is logged first. For channel "free" and id 42, the label is
        // "home_1_free_booklist_42".
        BEvent.gaEvent("NativeStoreActivity", eventName, eventName + "_booklist_" + this.entity.mID, null);
        stringBuilder = new StringBuilder();
        stringBuilder.append("pp:channel_pt:onebook_pi:");
        stringBuilder.append(this.entity.mID);
        this.entity.setPrePageInfo(stringBuilder.toString());
        // Opens with the comment view stored at construction, not the view passed to onItemClick.
        StoreNavigator.openStoreItem(this.adapter.channelName, this.entity.getValueType(), this.entity, this.view);
    }
}
