package app.reader.ui;

/**
 * Implemented by the reading screens so shared menus can ask about the page being read.
 */
public interface ActivityCallback {
    boolean isBookmarked();
}
