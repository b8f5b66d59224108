/*
 * Handles taps and paging on the books tab. A tapped book whose feeUnit is 10 shows a progress
 * dialog and asks the fragment's downloadLoader for download info with no chapter. Any other book
 * opens AssetRecordFragment with its bookId. Load-more and retry both ask assetLoader for the next
 * page.
 */
package asset.ui;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.BookStoreNavigator;
import com.torbedor.read.R;

import asset.data.BookInfo2;
import store.ui.BaseFooterAdapter;

class AssetItemListener implements BaseFooterAdapter.LoadMoreListener {
	final AssetRecordFragment2 fragment;

	AssetItemListener(AssetRecordFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view) {
		BookInfo2 book = (BookInfo2) view.getTag();
		// A view with no tag does nothing.
		if (book == null) {
			return;
		}
		APP.setCurrentPageId(book.lang);
		if (book.feeUnit == 10) {
			APP.showProgressDialog(APP.getString(R.string.asset_get_down_info));
			fragment.downloadLoader.loadDownloadInfo(book.bookId, null);
		} else {
			AssetRecordFragment assetRecordFragment = new AssetRecordFragment();
			Bundle bundle = new Bundle();
			bundle.putString("bookId", book.bookId);
			BookStoreNavigator.getInstance2().showFragment(R.id.account_asset_main_container, assetRecordFragment, bundle);
		}
	}

	@Override
	public void onLoadMore() {
		fragment.assetLoader.loadAssets();
	}

	@Override
	public void onRetry() {
		fragment.assetLoader.loadAssets();
	}
}
