/*
 * Callback interface: one method receives a ProductItem list with a boolean flag, the other a
 * single boolean.
 */
package app.callback;

import asset.data.ProductItem;

import java.util.List;

public interface AssetDetailView {
    void onDetailList(List<ProductItem> list, boolean more);

    void onDetailListEnd(boolean pullDown);
}
