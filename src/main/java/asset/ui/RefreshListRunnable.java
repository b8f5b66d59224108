/*
 * Applies an others-list end: refresh true, meaning nothing has loaded yet, stops paging and shows
 * the empty-state helper, while false shows a load error.
 */
package asset.ui;

class RefreshListRunnable implements Runnable {
	final AssetRecordFragment2 fragment;
	final boolean refresh;

	RefreshListRunnable(AssetRecordFragment2 fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override public void run() {
		if (fragment.isHostFinishing()) return;
		if (refresh) {
			fragment.othersAdapter.setNoMoreData();
			fragment.othersEmptyHelper.showError();
		} else {
			fragment.othersAdapter.showLoadError();
		}
	}
}
