/*
 * Deletes one or more books on the cloud with a single GET request that lists the bookIds
 * separated by commas. The constructors set the ids, and deleteBooks starts the request.
 * DeleteListener reports the HTTP outcome to the stored callback as code 5 or 0, together with the
 * same ids. cancel aborts a request that is in flight.
 */
package cloud.dalvetec;

import com.torbedor.iReader.app.URL;

import com.torbedor.net.HttpChannel;

import util.StringUtils;

/**
 * 书籍删除器：调用云端删除API批量删除一本或多本书籍。
 */
public class BookDeleter {
    private HttpChannel http;
    String[] bookIds;
    DeleteCallback callback;

    /**
     * 删除回调接口。
     */
    public interface DeleteCallback {
        /**
         * 删除结果回调。
         * @param code      结果码（0或5）
         * @param bookids   被删除的bookId列表
         */
        void onDeleteResult(int code, String[] bookids);
    }

    /**
     * 构造方法：删除单本书籍。
     * @param bookname 要删除书籍的bookId
     */
    public BookDeleter(String bookname) {
        // An empty or null name leaves bookIds null. deleteBooks then reports code 0 right away
        // and sends nothing.
        if (!StringUtils.isEmpty(bookname)) {
            String[] book = new String[1];
            book[0] = bookname;
            bookIds = book;
        }

    }

    /**
     * 构造方法：删除多本书籍。
     * @param bookIds 要删除书籍的bookId数组
     */
    public BookDeleter(String[] bookIds) {
        this.bookIds = bookIds;
    }

    /**
     * 执行删除操作，向云端API发起HTTP请求。
     * @param callback 删除结果回调
     */
    public void deleteBooks(DeleteCallback callback) {
        this.callback = callback;
        // With no ids, no request is made and the callback receives code 0 synchronously, before
        // deleteBooks returns.
        if (bookIds != null && bookIds.length != 0) {
            http = new HttpChannel();
            http.setListener(new DeleteListener(this));
            StringBuilder booknamelist = new StringBuilder();
            int count = bookIds.length;
            // Example: ids {"a","b"} build "a,b,". The loop runs at least once here, so there is
            // always a final comma for deleteCharAt to drop, giving "a,b".
            for (int i = 0; i < count; i++) {
                booknamelist.append(bookIds[i]);
                booknamelist.append(",");
            }
            booknamelist.deleteCharAt(booknamelist.length() - 1);
            String url = URL.appendUserParams("http://books.example/cloud/storage2/delBooks?bookIds=" + booknamelist.toString());
            http.getString(url);

        } else if (this.callback != null)
            this.callback.onDeleteResult(0, bookIds);
    }

    /**
     * 取消删除请求，中止HTTP连接。
     */
    public void cancel() {
        // The channel is cleared so that a second cancel does nothing. The shown code does not
        // call the callback on cancel.
        if (http != null)
            http.cancel();
        http = null;
    }
}
