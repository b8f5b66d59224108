package app.callback;

import asset.data.ProductItem;

import java.util.List;

/**
 * Receives ProductItem pages, with a flag for further pages.
 */
public interface AssetDetailView {
    void onListLoaded(List<ProductItem> list, boolean more);

    void onLoadFinished(boolean pullDown);
}
