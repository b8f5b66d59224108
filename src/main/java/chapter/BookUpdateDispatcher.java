/*
 * Callback contract for delivering a book update: tip text, book id, outline, the update list and
 * display options.
 */
package chapter;

import java.util.ArrayList;

/**
 * 书籍更新分发接口
 */
public interface BookUpdateDispatcher {
    void dispatch(String tipContent, int bookId, BookUpdateInfo bookOutline, ArrayList<BookUpdateInfo> updateBooks, boolean fullUpdate, String jumpUrl, boolean openDetail);
}
