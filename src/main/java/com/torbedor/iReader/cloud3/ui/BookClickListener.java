/*
 * Handles taps on cloud-shelf books by opening each one and logging a "cldshelf_bkClick" event.
 * Special cartoon types open in the cartoon reader. Other books do nothing at status 1, open
 * straight from disk at status 4 when the file exists, and otherwise go to the activity's
 * openBook. Each opening path logs "tg" as 2 for the reader opens or 1 for activity.openBook, and
 * "page" as 2 while the sort dialog is showing, else 1.
 */
package com.torbedor.iReader.cloud3.ui;

import cloudmodel.BookItem2;
import cloudmodel.ItemCallback;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.BookEntrance;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

import java.util.HashMap;

class BookClickListener implements ItemCallback<BookItem2> {
    final ActivityCloud activity;

    BookClickListener(ActivityCloud activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BookItem2 item2) {
        // Clicks are ignored while needRefresh is false; the direct local open below sets it to
        // false, so later taps do nothing until the activity sets it back to true.
        if (!activity.needRefresh) {
            return;
        }
        String path = item2.getBookPath();
        // Special types open in the cartoon reader at the saved read position, or at the chapter
        // index on page 1 if there is no local record.
        if (CartoonUtil.isSpecialType(item2.bookType)) {
            BookItem chapter = DBAdapter.getInstance().queryBookID(item2.bookId);
            if (chapter != null) {
                // The stored read position string is parsed into two ints, passed as the second
                // and third arguments of openCartoonAt.
                int[] pos = CartoonUtil.parseOpenPosition(chapter.mReadPosition);
                CartoonUtil.openCartoonAt(item2.bookId, pos[0], pos[1]);
            } else {
                CartoonUtil.openCartoonAt(item2.bookId, item2.chapterIndex, 1);
            }
            // Books also found in excludeAdapter set the bit with value 4 in refreshFlags; other
            // bits keep their values.
            if (activity.excludeAdapter.findBook(item2.bookId) != null) {
                activity.refreshFlags |= 4;
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("tg", String.valueOf(2));
            if (activity.sortDialog != null && activity.sortDialog
                .isShowing()) {
                map.put("page",
                        String.valueOf(2));
            } else {
                map.put("page",
                        String.valueOf(1));
            }

            BEvent.event("cldshelf_bkClick", map);
        } else {
            APP.isNewBook(item2.bookName);
            // Status 1 returns at once, so no book opens and no event is logged.
            switch (item2.status) {
            case 1:
                return;
            case 4:
                // For status 4 an existing file at the book path is opened directly and the method
                // returns before reaching the default branch.
                if (FILE.isExist(path)) {
                    activity.needRefresh = false;
                    BookEntrance.openBook(activity, item2.getBookPath());
                    if (activity.excludeAdapter.findBook(item2.bookId) != null) {
                        activity.refreshFlags |= 4;
                    }

                    HashMap<String, String> map = new HashMap<>();
                    map.put("tg", String.valueOf(2));
                    if (activity.sortDialog != null && activity.sortDialog.isShowing()) {
                        map.put("page", String.valueOf(2));
                    } else {
                        map.put("page", String.valueOf(1));
                    }
                    BEvent.event("cldshelf_bkClick", map);
                    return;
                }
                // falls through when the file does not exist
            default:
                // Reached for every status except 1 and 4, and for status 4 when the file is
                // missing; needRefresh is left unchanged here.
                activity.openBook(item2);
                HashMap<String, String> map = new HashMap<>();
                map.put("tg", String.valueOf(1));
                if (activity.sortDialog != null && activity.sortDialog.isShowing()) {
                    map.put("page", String.valueOf(2));
                } else {
                    map.put("page", String.valueOf(1));
                }
                BEvent.event("cldshelf_bkClick", map);
            }
        }
    }
}
