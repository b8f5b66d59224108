/*
 * Full-screen guide overlay for the bookshelf. The constructor makes the window translucent,
 * onCreate inflates guid_bookshelf and dismisses on a tap of linGuidBookShelf, and show stretches
 * the window to fill its parent.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.WindowManager;

import com.torbedor.read.R;

public class GuideBookshelfDialog extends Dialog {
	public GuideBookshelfDialog(Context context, int theme) {
	    super(context, theme);
	    getWindow().setFormat(PixelFormat.TRANSLUCENT);
	}
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.guid_bookshelf);
		findViewById(R.id.linGuidBookShelf).setOnClickListener(new GuideDismissClickListener(this));
	}
	
	

	public void show() {
		if (!isShowing()) {
			// The window is resized only while the dialog is not showing; calling show on a
			// visible dialog leaves its size alone.
			WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
			layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
			layoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
			getWindow().setAttributes(layoutParams);
		}
		super.show();
	}
}
