/*
 * Routes show through showFullScreen, so the window fills the screen in both directions. That path
 * calls the parent's show directly, so ZyBaseDialog's finishing-Activity check and the cancel and
 * dismiss listeners it installs are skipped.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.content.Context;
import android.content.DialogInterface;

public class FullScreenDialog extends ZyBaseDialog
{
	public FullScreenDialog(Context context,
			int theme, int windowAnimation) {
		super(context, theme, windowAnimation);
	}

	public FullScreenDialog(Context context,
			int theme, int windowAnimation, int gravity) {
		super(context, theme, windowAnimation, gravity);
	}

	public FullScreenDialog(Context context, int theme) {
		super(context, theme);
	}

	public FullScreenDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener oncancellistener, int theme) {
		super(context, cancelable, oncancellistener, theme);
	}

	public void show() {
		showFullScreen();
	}

}
