package app.eldazo;

import java.io.File;
import java.io.FileFilter;

import dialog.BookHolder;

/**
 * Picks the cartoon offline files of one book: names starting with its bookId and an underscore,
 * so "42_" matches "42_1.jpg" but not "420_1.jpg".
 */
class MessageHandler implements FileFilter {
    MessageHandler(DeleteBookThread thread, BookHolder value) {
        this.thread = thread;
        this.value = value;
    }

    @Override
    public boolean accept(File pathname) {
        return pathname.getName().startsWith(value.bookId + "_");
    }

    final DeleteBookThread thread;
    final BookHolder value;

}
