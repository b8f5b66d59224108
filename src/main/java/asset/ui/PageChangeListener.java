/*
 * Starts the others tab's first load the first time position 1 is selected, and clears
 * othersPending so later selections only switch pages; the other callbacks are empty.
 */
package asset.ui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final AssetRecordFragment2 fragment;

	PageChangeListener(AssetRecordFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override public void onPageSelected(int position) {
		if (position == 1 && fragment.othersPending) {
			fragment.othersPending = false;
			fragment.othersAdapter.showLoading();
			fragment.assetLoader.loadOthers();
		}
	}

	@Override public void onPageScrollStateChanged(int state) {
	}
}
