/*
 * Handles the server reply to a like request. Only event 5 with a non-null body is acted on. An OK
 * "msg" shows a success toast and posts a LikeCountUpdater to the like number view, so the count
 * changes on the UI thread.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import org.json.JSONObject;

class LikeResponseListener implements OnHttpsEventListener {

	final LikeClickListener parent;
	
	LikeResponseListener(LikeClickListener likeClickListener) {
		parent = likeClickListener;
	}
	
	@Override
	public void onHttpEvent(int event, Object obj) {
		if (event != 0) {
			if (event != 5) {
				return;
			} else if (obj != null) {
				String str = (String) obj;
				try {
					JSONObject object = new JSONObject(str);
					String status = object.getString("msg");
					if ("OK".equalsIgnoreCase(status)) {
						APP.showToast(APP.getString(R.string.booklist_detail_do_like_sucess));
						parent.holder.likeNumber.post(new LikeCountUpdater(this));
					} else {
						// A non-OK reply shows the already-liked toast only when "code" is
						// "31201"; any other code shows nothing.
						if (object.getString("code").equalsIgnoreCase("31201")) {
							APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
						}
					}
				} catch (Exception e) {
					// A malformed reply, or one missing a field, also shows the already-liked
					// toast.
					APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
				}
			}
		}
	}
	
}
