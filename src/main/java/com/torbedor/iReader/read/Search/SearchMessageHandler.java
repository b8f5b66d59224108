/*
 * Handles search messages on a Handler thread, updating the Searcher's result list and telling its
 * listener. Direction 1 appends found items and marks the end reached; direction 2 puts them at
 * the front and marks the start reached. Partial and full ends both continue the search while
 * searching is set, passing true only for the full end.
 */
package com.torbedor.iReader.read.Search;

import android.os.Handler;
import android.os.Message;

class SearchMessageHandler implements Handler.Callback {
	static final int ON_FIND = 503;
	static final int SEARCH_START = 501;
	static final int SEARCH_NOT_END = 504;
	static final int SEARCH_ALL_END = 502;
	final Searcher searcher;

	SearchMessageHandler(Searcher s) {
		searcher = s;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case ON_FIND:
			switch (searcher.direction) {
			case 1:
				searcher.resultData.addItem((SearchItem) msg.obj);
				break;
			case 2:
				searcher.resultData.addItem(0, (SearchItem) msg.obj);
				break;
			default:
				break;
			}
			if (searcher.listener != null) {
				searcher.listener.onFind2();
			}
			break;
		case SEARCH_NOT_END:
			if (searcher.searching) {
				searcher.continueSearch(false);
			}
			if (searcher.listener != null) {
				// An arg1 of exactly 1111111 is passed to the listener as true in the second flag.
				searcher.listener.onSearchEnd2(false,
						msg.arg1 == 1111111);
			}
			break;
		case SEARCH_ALL_END:
			switch (searcher.direction) {
			case 1:
				searcher.resultData.setSearchEnd(true);
				break;
			case 2:
				searcher.resultData.setSearchFirst(true);
				break;
			default:
				break;
			}
			if (searcher.searching) {
				searcher.continueSearch(true);
			}
			if (searcher.listener != null) {
				searcher.listener.onSearchEnd2(true,
						msg.arg1 == 1111111);
			}
			break;
		case SEARCH_START:
			if (searcher.listener != null) {
				searcher.listener.onSearchStart2();
			}
			break;
		default:
			break;
		}
		// Returning true tells Handler the message is consumed, so its own handleMessage is not
		// called.
		return true;
	}
}
