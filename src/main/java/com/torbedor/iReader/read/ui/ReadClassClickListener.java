/*
 * Forwards a click to the layout's class click listener with the ClassEntry stored as the clicked
 * view's tag; nothing happens if either is null.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

class ReadClassClickListener implements View.OnClickListener {

	final ReadClassLayout layout;

	ReadClassClickListener(ReadClassLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {

		catalog.ClassEntry classEntry = (catalog.ClassEntry) v.getTag();
		if (layout.classClickListener != null && classEntry != null) {
			layout.classClickListener.onClassClick(classEntry);
		}
	}
}
