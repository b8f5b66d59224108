package app.eldazo;

import java.io.File;
import java.io.FilenameFilter;

import dialog.BookHolder;

/**
 * Picks the cartoon cache files of one book: names starting with its bookId and an underscore.
 */
class StartupRunnable implements FilenameFilter {
    StartupRunnable(DeleteBookThread thread, BookHolder value) {
        this.thread = thread;
        this.value = value;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith(value.bookId + "_");
    }

    final DeleteBookThread thread;
    final BookHolder value;

}
