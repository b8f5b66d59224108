/*
 * Converts recommended books from the popup data into InitialBooksBody.Book entries, copying id,
 * type, name, file name and download URL. It queues them for download through InitialBookLoader
 * and then posts message 3004. A null or empty list does nothing, and isCache is never consulted.
 */
package app.bookshelf;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CommendBook;
import com.torbedor.iReader.nativeBookStore.model.InitialBooksBody;
import com.torbedor.iReader.widget.ActivityDialog;
import com.torbedor.read.ui.activity.SelectBook.InitialBookLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommend-data listener for the shelf popup.
 */
class ShelfRecommendListener implements ActivityDialog.OnPopupDataListener {

    final BookShelfFragment fragment;

    ShelfRecommendListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isCache, ArrayList<CommendBook> list) {
        if (list != null && list.size() > 0) {
            List<InitialBooksBody.Book> books = new ArrayList<>();
            for (CommendBook commendBook : list) {
                InitialBooksBody.Book book = new InitialBooksBody.Book();
                book.id = commendBook.book_id;
                // type arrives as a string; a non-numeric value makes parseInt throw, so nothing
                // from this list is downloaded.
                book.type = Integer.parseInt(commendBook.type);
                book.name = commendBook.book_name;
                book.fileName = commendBook.file_name;
                book.downloadUrl = commendBook.download_url;

                books.add(book);
            }
            // Downloads are queued once for the whole list, only after every entry has converted.
            InitialBookLoader.downloadBooks(books);

            APP.sendEmptyMessage(3004);
        }
    }

}
