/*
 * Opens the book page for a tapped read-end cover, building the BaseEntity it needs from the
 * book's value and, when ext is present, its image and name.
 */
package com.torbedor.iReader.widget;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.CommendBook;

import app.bookstore.util.StoreNavigator;

class CoverClickListener implements View.OnClickListener {

    final ActivityDialog.CoverHolder holder;
    final CommendBook book;

    CoverClickListener(ActivityDialog.CoverHolder coverHolder, CommendBook commendBook) {
        this.holder = coverHolder;
        this.book = commendBook;
    }

    @Override
    public void onClick(View v) {
        BaseEntity baseEntity = new BaseEntity();
        baseEntity.setValue(book.value);
        baseEntity.setID(book.value);
        if (book.ext != null) {
            baseEntity.setImage(book.ext.image);
            baseEntity.setText(book.ext.name);
        }
        StoreNavigator.openBookPage(baseEntity);
    }
}
