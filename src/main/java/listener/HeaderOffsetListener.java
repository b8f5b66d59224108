package listener;

/**
 * Told how far a page's header has scrolled (its vertical offset, in dp).
 */
public interface HeaderOffsetListener {
    void onOffsetChanged(int offset);
}
