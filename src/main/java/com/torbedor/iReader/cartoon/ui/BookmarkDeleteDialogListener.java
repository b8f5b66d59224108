/*
 * Handles the answer to the confirm dialog for deleting every bookmark of the book shown in a
 * CartoonWindowChapList. A true result deletes them in the database by book item id and refreshes
 * the list.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class BookmarkDeleteDialogListener implements ListenerDialogEvent {
   final CartoonWindowChapList chapterList;

   BookmarkDeleteDialogListener(CartoonWindowChapList list) {
      this.chapterList = list;
   }

   public void onEvent(int type, Object result, Object data, int which) {
      if(result != null && ((Boolean)result).booleanValue()) {
         long bookItemId = this.chapterList.getBookItemId(this.chapterList.bookId);
         if(DBAdapter.getInstance().deleteBookMarkByBookId(bookItemId)) {
            this.chapterList.bookmarks.clear();
            this.chapterList.showNoBookmarks();
         }

         // The adapter is refreshed even when the delete fails, and then it shows the unchanged
         // bookmark list.
         this.chapterList.bookmarkAdapter.setBookmarks(this.chapterList.bookmarks);
      }

   }
}
