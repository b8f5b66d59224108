/*
 * Opens ActivityMyBookList from the channel screen with a push-left transition.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class OpenMyBookListClickListener implements View.OnClickListener {
	final ActivityBookListChannel activity;

	OpenMyBookListClickListener(ActivityBookListChannel activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent2 = new Intent(activity, ActivityMyBookList.class);
		activity.startActivity(intent2);
		// This call follows startActivity directly because Android applies a pending transition
		// only to the activity switch that was just started, and here it targets
		// APP.getCurrActivity().
		Util.overridePendingTransition(APP.getCurrActivity(),
				R.anim.push_left_in, R.anim.push_left_out);
	}
}
