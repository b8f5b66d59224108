/*
 * Sets the cover view's title bar to the title of the item at the stored position, except in
 * nested mode. It runs after CoverViewPageChangeListener has already bounds-checked that position.
 */
package com.torbedor.iReader.online.ui;

class TitleUpdateRunnable implements Runnable {

	final CoverViewPageChangeListener pageListener;
	final int position;

	TitleUpdateRunnable(CoverViewPageChangeListener pagelistener,int i) {
		pageListener = pagelistener;
		position = i;
	}

	public void run() {
        if (!pageListener.coverView.nestedMode) {
            pageListener.coverView.titleBar.setTitleText(pageListener.coverView.items.get(position).getTitle());
        }
	}
}
