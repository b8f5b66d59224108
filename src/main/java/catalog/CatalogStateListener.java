/*
 * Callback receiving a catalog, a message and one of four numbered states.
 */
package catalog;

public interface CatalogStateListener {
    int STATE_PENDING = 1;
    int STATE_RUNNING = 2;
    int STATE_FAILED = 3;
    int STATE_DONE = 4;

    void onStateChanged(int state, BookCatalog catalog, String message);
}
