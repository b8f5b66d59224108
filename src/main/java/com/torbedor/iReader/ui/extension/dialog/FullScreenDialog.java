package com.torbedor.iReader.ui.extension.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Always shows full screen and ignores the width, height and gravity settings.
 */
public class FullScreenDialog extends ZyBaseDialog
{
	public FullScreenDialog(Context context,
			int i, int i1) {
		super(context, i, i1);
	}

	public FullScreenDialog(Context context,
			int i, int i1, int i2) {
		super(context, i, i1, i2);
	}

	public FullScreenDialog(Context context, int i) {
		super(context, i);
	}

	public FullScreenDialog(Context context, boolean flag,
			DialogInterface.OnCancelListener oncancellistener, int i) {
		super(context, flag, oncancellistener, i);
	}

	public void show() {
		// The finishing-Activity check and the replacement of the cancel and dismiss listeners in
		// ZyBaseDialog.show do not apply here.
		showFullScreen();
	}

}
