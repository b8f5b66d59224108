/*
 * Returns a database cursor over books whose shelfhide column is not 1, with no further query
 * arguments.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;

public final class BookShelfQuery {
    public Cursor queryNonHiddenBooks() {
        StringBuilder condition = new StringBuilder().append("shelfhide<>1");
        return DBAdapter.getInstance().queryBooks(condition.toString(), null, null);
    }
}
