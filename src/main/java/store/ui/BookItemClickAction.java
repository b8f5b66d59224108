/*
 * Handles a tap on a book row in a book list. It logs an analytics event, stamps the book with a
 * source-page string, then opens the book through StoreNavigator. The base StoreClickListener
 * routes the tap to onItemClick, and the channel name and discount flag are read from the adapter
 * at click time, not at bind time.
 */
package store.ui;

import android.view.View;

import app.bookstore.util.StoreNavigator;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreItemView;

class BookItemClickAction extends BaseStoreAdapter.StoreClickListener {
    final BookListAdapter2 adapter;
    final BookEntity entity;
    final StoreItemView view;

    BookItemClickAction(BookListAdapter2 bookListAdapter2, String str, int i, BookEntity bookEntity, StoreItemView storeItemView) {
        super(str, i);
        this.adapter = bookListAdapter2;
        this.entity = bookEntity;
        this.view = storeItemView;
    }

    @Override
    public void onItemClick(View view) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("home_1_");
        stringBuilder.append(this.adapter.channelName);
        String eventName = stringBuilder.toString();
        // For channel "free" and book id 42, the action is "home_1_free" and the label is
        // "home_1_free_booklist_42".
        BEvent.gaEvent("NativeStoreActivity", eventName, eventName + "_booklist_" + ((BookEntity) this.entity).mID, null);
        String pagePrefix;
        // Discount lists record a different page prefix, and the id from getID() is appended to
        // it.
        if (this.adapter.isDiscount) {
            pagePrefix = "pp:channel_pt:manybooksdiacount_pi:";
        } else {
            pagePrefix = "pp:channel_pt:manybooks_pi:";
        }
        stringBuilder = new StringBuilder();
        stringBuilder.append(pagePrefix);
        stringBuilder.append(this.entity.getID());
        this.entity.setPrePageInfo(stringBuilder.toString());
        StoreNavigator.openStoreItem(this.adapter.channelName, this.entity.getValueType(), this.entity, this.view);
    }
}
