/*
 * Reacts to a tap in the action list opened for one bookmark in the chapter list window. One item
 * id deletes that bookmark: it logs the event, calls access$2500 on the list, removes the database
 * row keyed by the bookmark's startTime, then reloads the book's bookmarks and refreshes the
 * adapter. A second id logs a drop event and passes a prompt string to access$2400. Any other id
 * does nothing.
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

class BookmarkItemClickListener2 implements AdapterView.OnItemClickListener {
   /**
    * The bookmark the menu was opened for; its startTime is the key used to delete it.
    */
   final ReadState bookmark;
   final CartoonWindowChapList chapterList;

   BookmarkItemClickListener2(CartoonWindowChapList list, ReadState state) {
      this.chapterList = list;
      this.bookmark = state;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      R.string strings = app.resources.ResourceIds.stringIds;
      if(id == 2131625299L) {
         HashMap deleteParams = new HashMap();
         deleteParams.put("set", "delete");
         BEvent.event("bookmark_press", deleteParams);
         CartoonWindowChapList.access$2500(this.chapterList, this.chapterList.bookId, this.bookmark);
         DBAdapter.getInstance().deleteBookMark(this.bookmark.startTime);
         // bookId is parsed as an int, so a non-numeric id throws NumberFormatException here.
         BookItem item = DBAdapter.getInstance().queryBookID(Integer.parseInt(this.chapterList.bookId));
         this.chapterList.bookmarks = DBAdapter.getInstance().queryBookMarksA(item.mID);
         // A null or empty reload switches the window to its empty-bookmark view.
         if(this.chapterList.bookmarks == null || this.chapterList.bookmarks.size() < 1) {
            this.chapterList.showNoBookmarks();
         }

         this.chapterList.bookmarkAdapter.setBookmarks(this.chapterList.bookmarks);
      } else {
         strings = app.resources.ResourceIds.stringIds;
         if(id == 2131625298L) {
            HashMap dropParams = new HashMap();
            dropParams.put("set", "drop");
            BEvent.event("bookmark_press", dropParams);
            CartoonWindowChapList list = this.chapterList;
            strings = app.resources.ResourceIds.stringIds;
            CartoonWindowChapList.access$2400(list, APP.getString(R.string.tanks_tip_all_delete_mark));
            return;
         }
      }

   }
}
