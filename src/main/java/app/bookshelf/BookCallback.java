/*
 * Listener contract that receives a BookHolder on each book update.
 */
package app.bookshelf;

import dialog.BookHolder;

// 监听接口
public interface BookCallback {
    void onBookUpdate(BookHolder book);
}
