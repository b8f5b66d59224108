/*
 * Opens the activity's path tree when the bound view is clicked; the clicked view itself is not
 * used.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final ActivityLocalBook activity;

	RefreshClickListener(ActivityLocalBook book) {
		activity = book;
	}

	@Override
	public void onClick(View sender) {
		activity.showPathTree();
	}
}
