package app.bookshelf;

import model.BookItem;

// 监听接口
public interface BookCallback {
    /**
     * Called with the book whose data changed.
     */
    void onBookUpdate(BookItem book);
}
