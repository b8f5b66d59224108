/*
 * Handles the HTTP callbacks for loading more books of a list and reports the outcome to the
 * detail screen through the owning LoadMoreListener. Event 0 posts a list refresh to the UI
 * thread. Event 5 carries the response text, which is parsed and then either appended to the list
 * or turned into an error callback. Other events are ignored.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.net.OnHttpsEventListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class BookListLoadListener implements OnHttpsEventListener {
	final LoadMoreListener owner;

	BookListLoadListener(LoadMoreListener loadMoreListener) {
		owner = loadMoreListener;
	}

	@Override
	public void onHttpEvent(int event, Object obj) {
		switch (event) {
		case 0:
			owner.detail.runOnUiThread(new RefreshListRunnable(this));
			break;
		case 5:
			if (obj == null) {
				owner.detail.onErrorLoad();
				return;
			}
			String str = (String) obj;
			try {
				JSONObject object = new JSONObject(str);
				JSONArray array = new JSONArray();
				String status = object.getString("msg");
				// An "msg" other than OK, a null body, a parse exception or an empty parsed list
				// each end in onErrorLoad.
				if ("OK".equalsIgnoreCase(status)) {
					array = object.getJSONArray("body");
					if (array != null) {
						// An empty body array is not treated as an error; it only posts
						// ResetLoadingRunnable to the UI thread.
						if (array.length() == 0) {
							owner.detail.runOnUiThread(new ResetLoadingRunnable(this));
							return;
						}
						ArrayList<StringTriple> list = BooklistParser.parseBooklistBooks(array);
						if (list != null && list.size() > 0) {
							// The parsed list goes to the detail screen first, and then the count
							// update is posted to the UI thread.
							owner.detail.updateBookList(list);
							owner.detail.runOnUiThread(new UpdateCountRunnable(this, list));
						} else {
							owner.detail.onErrorLoad();
						}
					} else {
						owner.detail.onErrorLoad();
					}
				} else {
					owner.detail.onErrorLoad();
				}
			} catch (Exception e) {
				owner.detail.onErrorLoad();
			}
			break;
		default:
			break;
		}
	}
}
