/*
 * Handles the response to a system-notice page request. Events 5 and 0 first clear systemLoading,
 * even after release(), so another page can be requested. A code-0 body yields the parsed datas
 * list and whether more pages remain, and then advances systemPage. Any other code, a parse
 * exception or event 0 reports failure as first-page while systemPage is still 1.
 */
package notice.loader;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

import org.json.JSONArray;
import org.json.JSONObject;

import notice.model.NoticeBean;

class SystemNoticeCallback implements OnHttpsEventCacheListener {

	final NoticeLoader loader;
	SystemNoticeCallback(NoticeLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onHttpEvent(boolean fromCache, int event, Object data) {
		switch(event) {
		case 5://请求成功
			loader.systemLoading.set(false);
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
						// hasMore compares the server's page fields: current_page 2 of page_count
						// 3 gives true, and 3 of 3 gives false. The page counter advances only
						// after this report.
						loader.callback.onSystemPageLoaded(NoticeBean.parseList(datas), currentPage < pageCount);
					}
					loader.systemPage++;
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (loader.callback != null) {
				loader.callback.onSystemLoadFailed(loader.systemPage == 1);
			}
			break;
		case 0://请求失败
			loader.systemLoading.set(false);
			if (loader.callback != null) {
				loader.callback.onSystemLoadFailed(loader.systemPage == 1);
			}
			break;
		}
	}

}
