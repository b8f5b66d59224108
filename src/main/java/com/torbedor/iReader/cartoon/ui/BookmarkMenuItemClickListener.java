/*
 * Acts on a choice in a bookmark's popup menu, where each item's id is a string resource. Delete
 * syncs and removes the single bookmark, reloads the comic's bookmarks from the database and
 * refreshes the list. Delete-all only logs the event and shows a tip dialog with that menu text.
 * Any other id is ignored.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.read.R;

import java.util.HashMap;

class BookmarkMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityCartoonChapters chapters;
    final ReadState bookmark;

    BookmarkMenuItemClickListener(ActivityCartoonChapters activity, ReadState readState) {
        chapters = activity;
        bookmark = readState;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id == R.string.tanks_tip_delete_mark) {
            HashMap<String, String> m = new HashMap<String, String>();
            m.put("set", "delete");
            BEvent.event("bookmark_press", m);
            // The sync call is made before the local row is deleted.
            chapters.syncBookmark(chapters.cartoonId, bookmark);
            // Rows are deleted by the bookmark's startTime, which acts as its key here.
            DBAdapter.getInstance().deleteBookMark(bookmark.startTime);
            // The list is queried again through the book record's mID rather than edited in place.
            // A cartoonId that is not numeric makes parseInt throw.
            BookItem item =
                    DBAdapter.getInstance().queryBookID(Integer.parseInt(chapters.cartoonId));
            chapters.bookmarks = DBAdapter.getInstance().queryBookMarksA(item.mID);

            // A null or empty result shows the empty view, but the adapter still receives that
            // same result on the next line.
            if (chapters.bookmarks == null || chapters.bookmarks.size() < 1) {
                chapters.showEmptyBookmarks();
            }
            chapters.bookmarkAdapter.setBookmarks(chapters.bookmarks);
        } else if (id == R.string.tanks_tip_all_delete_mark) {
            HashMap<String, String> m = new HashMap<String, String>();
            m.put("set", "drop");
            BEvent.event("bookmark_press", m);
            chapters.showTipDialog(APP.getString(R.string.tanks_tip_all_delete_mark));
        }
    }
}
