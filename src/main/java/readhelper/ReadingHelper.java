/*
 * Static shortcuts onto the ReadManager singleton; openBook and openPathIfReading guard on
 * isReading, and readSafely discards any exception readBook throws.
 */
package readhelper;

import readcore.ReadManager;

public class ReadingHelper {
    public static boolean isReading(Object book) {
        return ReadManager.getInstance().isReading(book);
    }

    public static void openBook(Object book) {
        // Skips opening when the book is already reading, so a repeat call does not reopen it.
        if (!isReading(book)) {
            ReadManager.getInstance().openBook(book);
        }
    }

    public static void markBook(Object book) {
        ReadManager.getInstance().markBook(book);
    }

    public static void readSafely(Object book) {
        try {
            ReadManager.getInstance().readBook(book);
        } catch (Exception ignored) {

        }
    }

    public static void openPathIfReading(Object book) {
        if (isReading(book)) {
            ReadManager.getInstance().openPath(book);
        }
    }

    @Deprecated
    public static void legacyInit() {
    }
}
