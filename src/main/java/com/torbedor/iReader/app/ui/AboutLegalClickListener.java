/*
 * Click handler that logs a fixed analytics event, opens ActivityLegalProvision from the given
 * About activity and then applies the left-push slide animations to that launch.
 */
package com.torbedor.iReader.app.ui;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class AboutLegalClickListener implements View.OnClickListener {
	final ActivityAbout activity; 

	AboutLegalClickListener(ActivityAbout context) {
		activity = context;
	}
	
	@Override
	public void onClick(View v) {
		BEvent.event("mu0801", "2");
		Intent intent = new Intent(activity, ActivityLegalProvision.class);
		activity.startActivity(intent);
		Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
	}
}
