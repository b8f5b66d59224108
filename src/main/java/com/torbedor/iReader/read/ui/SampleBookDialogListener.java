/*
 * Handles the keep-or-discard answer for a sample book. Keeping logs an event and sets the rating
 * prompt's shown flag. Discarding logs an event and deletes the book item. Either answer ends with
 * clearCurrActivity.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.bookshelf.ui.RatingPromptHelper;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class SampleBookDialogListener implements ListenerDialogEvent {
    final Activity_BookBrowser_TXT activity;

    SampleBookDialogListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int type, Object body, Object p, int flag) {
        // Type 2 events are ignored. For every other type the body must be a Boolean, or the cast
        // throws.
        if (type != 2) {
            boolean keep = ((Boolean) body).booleanValue();
            // With no book open, bookitem is null, and that null is what deleteBook receives on
            // discard.
            BookItem bookitem = this.activity.book == null ? null : this.activity.book.getBookItem();
            if (keep) {
                BEvent.gaEvent("ActivityBookShelf", "import_free_sample_book", "import_sample_comfirm", null);
                RatingPromptHelper.starPromptShown = true;
            } else {
                BEvent.gaEvent("ActivityBookShelf", "import_free_sample_book", "importt_sample_cancel", null);
                BaseBook.deleteBook(bookitem);
            }
            this.activity.clearCurrActivity();
        }
    }
}
