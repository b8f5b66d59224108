/*
 * Receives loaded book and fee lists, each with a more-available flag, plus two boolean setters.
 */
package callback;

import java.util.List;

import model.BookItem;
import app.fee.FeeItem;

public interface BookListCallback {

    void onBooksLoaded(List<BookItem> items, boolean hasMore);

    void setVisible(boolean visible);

    void onFeesLoaded(List<FeeItem> items, boolean hasMore);

    void setFlag(boolean flag);
}
