/*
 * On a tap on a free-book row, builds a BaseEntity from the book id, and from its cover and name
 * when the book has ext data.
 */
package com.torbedor.iReader.widget;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.CommendBook;

class BookClickListener implements View.OnClickListener {

    final ActivityDialog.BookHolder holder;
    final CommendBook book;

    BookClickListener(ActivityDialog.BookHolder bookHolder, CommendBook commendBook) {
        this.holder = bookHolder;
        this.book = commendBook;
    }

    @Override
    public void onClick(View v) {
        BaseEntity baseEntity = new BaseEntity();
        // Concatenating with an empty string turns book_id into text for both value and ID.
        baseEntity.setValue(book.book_id + "");
        baseEntity.setID(book.book_id + "");
        if (book.ext != null) {
            baseEntity.setImage(book.cover);
            baseEntity.setText(book.book_name);
        }
    }
}
