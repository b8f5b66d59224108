/*
 * Turns status changes reported by a cartoon loading callback into messages for the chapter list
 * window.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.cartoon.CartoonBookInfo2;
import com.torbedor.iReader.cartoon.CartoonCallback;

class CartoonActionListener implements CartoonCallback {
   final CartoonWindowChapList chapterList;

   CartoonActionListener(CartoonWindowChapList list) {
      this.chapterList = list;
   }

   public void onStatusChanged(int status, CartoonBookInfo2 bookInfo, String message) {
      // Statuses 2 and 4 first reset ChapterCacheManager for the current bookId. All three handled
      // statuses then forward their own code and the book info to access$2200; any other status is
      // ignored.
      switch(status) {
      case 1:
         CartoonWindowChapList.access$2200(this.chapterList, 910010, bookInfo);
         break;
      case 2:
         ChapterCacheManager.getInstance().reset(this.chapterList.bookId);
         CartoonWindowChapList.access$2200(this.chapterList, 910009, bookInfo);
         break;
      case 4:
         ChapterCacheManager.getInstance().reset(this.chapterList.bookId);
         CartoonWindowChapList.access$2200(this.chapterList, 910008, bookInfo);
      }

   }
}
