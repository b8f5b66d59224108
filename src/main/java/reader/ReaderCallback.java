/*
 * Callbacks for opening URLs (one overload adds a type), ReaderItem lists or a book by id, and for
 * setting book and read modes from boolean flags.
 */
package reader;

import java.util.List;

import model.ReaderItem;

public interface ReaderCallback {
    void openUrl(String url);

    void openUrl(String url, int type);

    void openItems(List<ReaderItem> list, boolean isWelfare);

    void setBookMode(boolean vipFlag);

    void setReadMode(boolean nightMode);

    void openReading(String bookId);

    void openReadingItems(List<ReaderItem> list, boolean isWelfare);
}
