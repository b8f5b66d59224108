/*
 * Opens the book behind a tapped grid cell through StoreNavigator and logs a click event for the
 * grid's channel.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;

import app.bookstore.util.StoreNavigator;

class FlexItemClickListener implements View.OnClickListener {
    final StoreFlexGirdView flexGridView;

    FlexItemClickListener(StoreFlexGirdView gridView) {
        this.flexGridView = gridView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The clicked view must carry its BookEntity as its tag; any other tag fails the cast.
        BookEntity book = (BookEntity) v.getTag();
        // The previous-page info joins a fixed prefix with the book id. It is set before
        // navigation so the opened page receives it.
        book.setPrePageInfo("pp:channel_pt:manybooks_pi:" + book.getID());
        StoreNavigator.openStoreItem(this.flexGridView.channelKey, book.getValueType(), book, v);
        // The event label is home_1_ plus channelKey, and the action adds _booklist_ and the
        // book's mID to that label.
        String sign = "home_1_" + this.flexGridView.channelKey;
        BEvent.gaEvent("NativeStoreActivity", sign, sign + "_booklist_" + book.mID, null);
    }
}
