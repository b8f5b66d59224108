/*
 * Handles the response to a user-notice page request and mirrors the system handler using the user
 * fields. Events 5 and 0 reset userLoading before anything else. A code-0 body reports the parsed
 * list and hasMore, then increments userPage. A non-zero code, a missing body or page object, or
 * event 0 reports onUserLoadFailed.
 */
package notice.loader;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

import org.json.JSONArray;
import org.json.JSONObject;

import notice.model.NoticeBean;

class UserNoticeCallback implements OnHttpsEventCacheListener {

	final NoticeLoader loader;
	UserNoticeCallback(NoticeLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onHttpEvent(boolean fromCache, int event, Object data) {
		switch(event) {
		case 5://请求成功
			loader.userLoading.set(false);
			if (loader.callback == null) {
				return;
			}
			String url = (String)data;
			try {
				JSONObject json = new JSONObject(url);
				if (json.optInt("code") == 0) {
					JSONObject body = json.optJSONObject("body");
					JSONObject page = body.optJSONObject("page");
					int pageCount = page.optInt("page_count");
					int currentPage = page.optInt("current_page");
					JSONArray datas = body.optJSONArray("datas");
					if (loader.callback != null) {
						// For example, current_page 1 with page_count 1 reports no further page. A
						// missing page object throws and is handled as a failure.
						loader.callback.onUserPageLoaded(NoticeBean.parseList(datas), currentPage < pageCount);
					}
					loader.userPage++;
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (loader.callback != null) {
				loader.callback.onUserLoadFailed(loader.userPage == 1);
			}
			break;
		case 0://请求失败
			loader.userLoading.set(false);
			if (loader.callback != null) {
				loader.callback.onUserLoadFailed(loader.userPage == 1);
			}
			break;
		}
	}

}
