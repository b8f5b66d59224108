/*
 * Receives the HTTP result of a delete request that NoticeLoader sends and reports it through the
 * loader's current NoticeCallback. On event 5 the data is the response text: a code of 0 reports
 * onEmptyAll or onSingleEmpty, depending on isAll, and any other code or a parse error reports
 * onEmpty. Event 0 also reports onEmpty, and other event values are ignored.
 */
package notice.loader;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

import org.json.JSONObject;

class DeleteNoticeCallback implements OnHttpsEventCacheListener {

	final NoticeLoader loader;
	final boolean isAll;
	final int id;
	final String type;
	DeleteNoticeCallback(NoticeLoader loader, String type, boolean isAll, int id) {
		this.loader = loader;
		this.type = type;
		this.isAll = isAll;
		this.id = id;
	}

	@Override
	public void onHttpEvent(boolean fromCache, int event, Object data) {
		switch(event) {
		case 5://请求成功
			if (loader.callback == null) {
				return;
			}
			// The callback is read from the loader at each use, so a release() between request and
			// response silences the result.
			String url = (String)data;
			try {
				JSONObject json = new JSONObject(url);
				if (json.optInt("code") == 0) {
					if (loader.callback != null) {
						if (isAll) {
							loader.callback.onEmptyAll(type);
						} else {
							loader.callback.onSingleEmpty(type, id);
						}
					}
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (loader.callback != null) {
				loader.callback.onEmpty(type);
			}
			break;
		case 0://请求失败
			if (loader.callback != null) {
				loader.callback.onEmpty(type);
			}
			break;
		}
	}
}
