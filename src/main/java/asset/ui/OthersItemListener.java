/*
 * Paging and retry on the others tab both request the next others page, skipped once onDestroy has
 * nulled assetLoader; tapping a record does nothing.
 */
package asset.ui;

import android.view.View;

import store.ui.BaseFooterAdapter;

class OthersItemListener implements BaseFooterAdapter.LoadMoreListener {
	final AssetRecordFragment2 fragment;

	OthersItemListener(AssetRecordFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (fragment.assetLoader != null) {
			fragment.assetLoader.loadOthers();
		}
	}

	@Override
	public void onRetry() {
		if (fragment.assetLoader != null) {
			fragment.assetLoader.loadOthers();
		}
	}

	@Override
	public void onItemClick(View view) {

	}
}
