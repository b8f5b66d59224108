/*
 * Retry on the others empty view: shows loading, then re-requests the same others page, since
 * othersPage advances only on success.
 */
package asset.ui;

import android.view.View;

class RetryOthersClickListener implements View.OnClickListener {
	final AssetRecordFragment2 fragment;

	RetryOthersClickListener(AssetRecordFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		fragment.othersAdapter.showLoading();
		fragment.assetLoader.loadOthers();
	}
}
