/*
 * Passes only the end of a swipe on to the helper, which then makes the activity translucent;
 * begin and progress events are ignored.
 */
package com.torbedor.iReader.app.ui;

class SwipeBackListener implements GuestureLayout.SwipeListener {
	final SwipeBackHelper helper;

	SwipeBackListener(SwipeBackHelper swipeBackHelper) {
		helper = swipeBackHelper;
	}

	@Override
	public void onSwipeBegin() {
	}

	@Override
	public void onSwipeProgress(int direction, float strength) {
	}

	@Override
	public void onSwipeFinished(int direction) {
		helper.makeTranslucent();
	}
}
