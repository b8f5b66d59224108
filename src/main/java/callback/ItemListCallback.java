/*
 * Receives item batches with a more-available flag, or only a flag change.
 */
package callback;

import java.util.List;

import model.ListItem;

public interface ItemListCallback {
    void onStateChanged(boolean hasMore);

    void onItemsLoaded(List<ListItem> items, boolean hasMore);
}
