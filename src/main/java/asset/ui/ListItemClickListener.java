/*
 * Handles record-list taps and footer events. A record covering exactly one chapter goes straight
 * to a download-info request for its chapterId. Any other count opens the detail fragment for that
 * record. Load-more and retry call the list loader's load().
 */
package asset.ui;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.BookStoreNavigator;
import com.torbedor.read.R;

import store.ui.BaseFooterAdapter;
import asset.data.ConsumeRecord;

final class ListItemClickListener implements BaseFooterAdapter.LoadMoreListener {
    private final AssetRecordFragment owner;

    ListItemClickListener(AssetRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View v) {
        ConsumeRecord record = (ConsumeRecord) v.getTag();
        if (record == null) return;
        if (record.count == 1) {
            // 打开一章
            APP.showProgressDialog(APP.getString(R.string.asset_get_down_info));
            owner.downloadPresenter.loadDownloadInfo(owner.bookId, record.chapterId);
        } else {
            // 打开多章
            AssetRecordDetailFragment fragment = new AssetRecordDetailFragment();
            // The new fragment receives bookId and the record's rowKey, the two arguments
            // AssetRecordDetailFragment reads in initPresenters. For example, a count of 3 takes
            // this branch, and so does a count of 0.
            Bundle bundle = new Bundle();
            bundle.putString("bookId", owner.bookId);
            bundle.putString("rowKey", record.rowKey);
            BookStoreNavigator.getInstance2().showFragment(R.id.account_asset_main_container, fragment, bundle);
        }
    }

    @Override
    public void onLoadMore() {
        owner.presenter.load();
    }

    @Override
    public void onRetry() {
        owner.presenter.load();
    }
}
