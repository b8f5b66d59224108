/*
 * Runs on the like counter view's thread after a successful like. It increments the item's
 * likeCount by one and shows the new value.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

class LikeCountUpdater implements Runnable {
	final LikeResponseListener parent;
	
	LikeCountUpdater(LikeResponseListener likeResponseListener) {
		parent = likeResponseListener;
	}
	
	@Override
	public void run() {
		parent.parent.item.likeCount = ++parent.parent.item.likeCount;
		parent.parent.holder.likeNumber.setText(parent.parent.item.likeCount + "");
	}
}
