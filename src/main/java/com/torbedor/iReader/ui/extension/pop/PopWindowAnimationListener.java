/*
 * Closes a ZYMenuPopWindow once its animation ends, then turns gestures back on in the current
 * activity when that activity is an ActivityBase.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.app.Activity;
import android.view.animation.Animation;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityBase;

class PopWindowAnimationListener implements Animation.AnimationListener {
	final ZYMenuPopWindow popWindow;
	
	PopWindowAnimationListener(ZYMenuPopWindow popWindow)
	{
		this.popWindow = popWindow;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// The work is posted to the app's handler, so it runs on a later pass of that queue rather
		// than inside the animation callback.
		IreaderApplication.getInstance().getHandler().post(() -> onAnimationDone());
	}
	
	private void onAnimationDone()
	{
		// Nothing happens, not even dismissal, when there is no current activity or it is
		// finishing.
		if (APP.getCurrActivity() == null || APP.getCurrActivity().isFinishing())
			return;
		
		popWindow.dismissImmediately();
		Activity activity = APP.getCurrActivity();
		if (activity instanceof ActivityBase) {
			((ActivityBase) activity).setGuestureEnable(true);
		}		
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}
}
