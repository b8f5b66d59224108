package com.torbedor.iReader.local.fileindex;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.torbedor.iReader.ui.extension.view.listener.MotionListener;

class SearchTouchListener implements MotionListener {

	final LocalSearchDialog dialog;

	SearchTouchListener(LocalSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onMotionEvent(MotionEvent event) {
		// Only the first touch down is tested, in global screen coordinates, against the edit
		// box's visible area.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Rect rect = new Rect();
			dialog.searchEdit.getGlobalVisibleRect(rect);
			if (!rect.contains((int) event.getX(), (int) event.getY())) {
				dialog.hideKeyboard();
			}
		}
	}

}
