/*
 * Opens the book detail page for a tapped entry in the sign page's book list and logs the click to
 * both analytics channels.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.SignBookItemBean;

import java.util.List;

import app.bookstore.category.BookDetailFragment;

class SignItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitySign sign;
    final List items;

    SignItemClickListener(ActivitySign sign, List items) {
        this.sign = sign;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BEvent.gaEvent("guesslike", "click", null, null);
        // items must hold SignBookItemBean objects in the same order as the adapter, because
        // position is used as a direct index into it.
        SignBookItemBean bean = (SignBookItemBean) items.get(position);
        Bundle bundle = new Bundle();
        // The book id, name and cover path go into the bundle under keys taken from
        // BookDetailFragment, and startFragment passes that bundle on.
        bundle.putString(BookDetailFragment.bookIdKey, bean.mID);
        bundle.putString("TITLE_NAME", bean.mName);
        bundle.putString(BookDetailFragment.coverPathKey, bean.mCover);
        BookStoreFragmentManager.getInstance().startFragment(1, bundle);
        // The book id is sent again with the sign_operation event, after navigation has started.
        BEvent.umEvent("sign_operation", UmengParams.buildParams("operation", "click_book", "book_id", bean.mID));
    }
}
