package popup;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

/**
 * Runnable that updates the read state and then logs a book_read_click event with the current
 * book's id and name.
 */
public class BookReadClickTask implements Runnable {
    public final Activity_BookBrowser_TXT activity;

    public BookReadClickTask(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Activity_BookBrowser_TXT.updateReadState(activity, false);
        // Needs the reader's book to be set, since its fields are read without a null check.
        BEvent.firebaseEvent("book_read_click", "book_chapter", String.valueOf(activity.book.getBookItem().mBookID), activity.book.getBookItem().mName);
    }
}
