/*
 * Watches touches dispatched through the search bar and hides the keyboard on a press that lands
 * outside the search field.
 */
package com.torbedor.iReader.local.fileindex;

import android.graphics.Rect;
import android.view.MotionEvent;

import listener.OnDispatchTouchListener;

class SearchTouchListener implements OnDispatchTouchListener {

	final LocalSearchDialog dialog;

	SearchTouchListener(LocalSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDispatchTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Rect rect = new Rect();
			dialog.searchEdit.getGlobalVisibleRect(rect);
			// A press inside the field's visible rectangle keeps the keyboard open for typing.
			if (!rect.contains((int) event.getX(), (int) event.getY())) {
				dialog.hideKeyboard();
			}
		}
	}

}
