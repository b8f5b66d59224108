/*
 * Runnable whose run() starts ScreenFilterService for the held MainBaseActivity, passing false as
 * the second argument.
 */
package com.torbedor.iReader.app.ui;

import com.torbedor.iReader.service.ScreenFilterService;

class ScreenFilterStarter implements Runnable {

	final MainBaseActivity activity;

	ScreenFilterStarter(MainBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ScreenFilterService.start(activity, false);
	}
}
