/*
 * Passes list-thread status to the owning cache: states 2, 3 and 4 apply the book info, then post
 * it under 910009 for state 2 or 910008 otherwise.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.APP;

class CartoonCacheListener implements CartoonCallback {
	final CartoonBookCache owner;

	CartoonCacheListener(CartoonBookCache owner) {
		this.owner = owner;
	}

	@Override
	public void onStatusChanged(int state, CartoonBookInfo2 bookInfo, String msg) {
		switch (state) {
		case 2:
			owner.applyBookInfo(bookInfo);
			APP.sendObjectMessage(910009, bookInfo);
			break;
		case 3:
		case 4:
			owner.applyBookInfo(bookInfo);
			APP.sendObjectMessage(910008, bookInfo);
			break;

		default:
			break;
		}
	}

}
