package tab;

/**
 * The activity that hosts the shelf and store tabs: which of them is selected, and the go-to-shelf
 * notification.
 */
public interface BookshelfActivityHost {

    boolean isStoreSelected();

    boolean isShelfSelected();

    void onVisibilityChanged(boolean isShelf);
}
