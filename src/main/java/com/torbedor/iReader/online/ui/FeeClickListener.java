/*
 * Any click on the bound view sends message 603 through APP.sendEmptyMessage, no matter which view
 * was clicked.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

import com.torbedor.iReader.app.APP;

class FeeClickListener implements android.view.View.OnClickListener {
	
	final ActivityFee activity;
	
	FeeClickListener(ActivityFee activityFee) {
		activity = activityFee;
	}

	@Override
	public void onClick(View v) {
		APP.sendEmptyMessage(603);
	}

}
