/*
 * Pair of no-argument callbacks, one for showing and one for hiding.
 */
package app.bookshelf;

public interface ShelfVisibilityListener {
    void onShow();
    void onHide();
}
