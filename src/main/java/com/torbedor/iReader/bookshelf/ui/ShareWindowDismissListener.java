/*
 * Completes a ShareWindow fade-out. When the animation ends, it posts a ShareWindowDismissTask to
 * the application handler rather than closing the window inside the animation callback.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

import com.torbedor.iReader.app.IreaderApplication;

class ShareWindowDismissListener implements Animation.AnimationListener {
	final ShareWindow shareWindow;

	ShareWindowDismissListener(ShareWindow shareWindow) {
		this.shareWindow = shareWindow;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		IreaderApplication.getInstance().getHandler().post(new ShareWindowDismissTask(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
