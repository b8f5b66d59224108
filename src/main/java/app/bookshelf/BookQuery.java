/*
 * Returns a cursor from the shared DBAdapter of books whose shelfhide is not 1 and whose
 * addtoshelf equals 0.
 */
package app.bookshelf;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;

public final class BookQuery {
    public Cursor query() {
        StringBuilder sb = new StringBuilder();
        sb.append("shelfhide<>1").append(" and ").append("addtoshelf== ").append(0);
        return DBAdapter.getInstance().queryBooks(sb.toString(), null, null);
    }
}
