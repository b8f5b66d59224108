/*
 * Declares one no-argument callback for signaling a refresh.
 */
package app.bookshelf;

public interface RefreshListener {
    void onRefresh();
}
