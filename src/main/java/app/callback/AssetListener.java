/*
 * Callback interface with paired methods for BookInfo2 and CoinRecord lists; each list call
 * carries a boolean flag and each end call a pullDown flag.
 */
package app.callback;

import asset.data.BookInfo2;
import asset.data.CoinRecord;

import java.util.List;

public interface AssetListener {
    void onAssetList(List<BookInfo2> list, boolean more);

    void onOthersList(List<CoinRecord> list, boolean more);

    void onAssetListEnd(boolean pullDown);

    void onOthersListEnd(boolean pullDown);
}
