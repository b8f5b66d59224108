/*
 * Retry on the books empty view: shows loading, then asks assetLoader for the same assets page,
 * which did not advance on failure.
 */
package asset.ui;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
	final AssetRecordFragment2 fragment;

	RetryClickListener2(AssetRecordFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		fragment.assetAdapter.showLoading();
		fragment.assetLoader.loadAssets();
	}
}
