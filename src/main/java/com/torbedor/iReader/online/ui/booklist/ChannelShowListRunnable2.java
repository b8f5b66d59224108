/*
 * Shows the error view and hides the list after a failed channel list request; INVISIBLE keeps the
 * list's layout space.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class ChannelShowListRunnable2 implements Runnable {
	final ChannelHttpListener2 listener;

	ChannelShowListRunnable2(ChannelHttpListener2 httpListener) {
		listener = httpListener;
	}

	@Override
	public void run() {
		listener.activity.errorView.setVisibility(View.VISIBLE);
		listener.activity.listView.setVisibility(View.INVISIBLE);
	}

}
