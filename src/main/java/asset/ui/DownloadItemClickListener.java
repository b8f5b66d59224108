/*
 * Receives the detail list's item taps and footer events. A tap on a product shows a progress
 * dialog and requests that product's download info. Load-more and retry both call the list
 * presenter's load().
 */
package asset.ui;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import store.ui.BaseFooterAdapter;
import asset.data.ProductItem;

final class DownloadItemClickListener implements BaseFooterAdapter.LoadMoreListener {
    private final AssetRecordDetailFragment owner;

    DownloadItemClickListener(AssetRecordDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View v) {
        // A view with no tag is ignored.
        ProductItem item = (ProductItem)v.getTag();
        if (item != null) {
            APP.showProgressDialog(APP.getString(R.string.asset_get_down_info));
            // The progress dialog stays up until onHideLoading or onLoadFailed dismisses it.
            owner.downloadPresenter.loadDownloadInfo(owner.bookId, item.id);
        }
    }

    @Override
    public void onLoadMore() {
        owner.presenter.load();
    }

    /**
     * Retry reuses load() without calling showLoading() first, unlike RetryClickListener.
     */
    @Override
    public void onRetry() {
        owner.presenter.load();
    }
}
