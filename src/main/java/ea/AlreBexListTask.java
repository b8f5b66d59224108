/*
 * Fetches one page of the user's cloud book list with getBytes2 on the task's channel and delivers
 * it to a ListCallback. The reply bytes are gunzipped and parsed as JSON from res.totalPages,
 * res.total and res.bookList. Each entry becomes an AlreBex through CloudSyncUtil.parseBookInfo,
 * and the list is sorted with the newest update first. A reply that arrives after a newer task has
 * started is dropped without any callback.
 */
package ea;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import java.util.ArrayList;
import java.util.Collections;

import bean.AlreBex;
import bookdata.ListCallback;
import com.torbedor.net.HttpChannel;
import app.region.ZipUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlreBexListTask extends AbsCloudTask {

	/**
	 * Set from the last parsed reply. The page given to onLoaded is the constructor's curPage, not
	 * a value read from the server.
	 */
	public int totalPages;
	public int page;

	public ListCallback<AlreBex> callback;

	public AlreBexListTask(ListCallback<AlreBex> callback, int curPage, String userId,
			String userRights, String url) {
		// A list request needs no book ids, so null is passed to the base class.
		super(null, userId, userRights, url);
		this.page = curPage;
		this.callback = callback;
	}

	public void setCallback(ListCallback<AlreBex> listener) {
		this.callback = listener;
	}

	@Override

	public void execute() {
		// Only event 0 and event 6 (the bytes that getBytes2 asks for) are handled; other events
		// are ignored.
		taskHandle.setOnHttpEventListener(new OnHttpEventListener() {

			@Override
			public void onHttpEvent(HttpChannel task, int event, Object data) {

				switch (event) {
				case 0:

					if (callback != null)
						callback.onError("");
					break;
				case 6:
					parseResponse((byte[]) data);
					break;
				}
			}
		});

		taskHandle.getBytes2(url);
	}

	private void parseResponse(byte[] udpBuffer) {
		// A stale task returns silently, so its callback gets neither onLoaded nor onError.
		if (!isLatest())
			return;

		ArrayList<AlreBex> bookList = new ArrayList<AlreBex>();
		String jsonStr = "";
		try {
			if (null == udpBuffer || udpBuffer.length <= 0) {
				if (callback != null) {
					callback.onError("云端书籍列表获取失败");
				}
				return;
			}

			// 解压响应数据
			udpBuffer = ZipUtils.gunzipBytes(udpBuffer);
			jsonStr = new String(udpBuffer, "UTF-8");

			LOG.I("Cloud", jsonStr);
			org.json.JSONObject jsonObj = new org.json.JSONObject(jsonStr);

			// optJSONObject gives null when res is missing, and the getInt calls then throw. Both
			// cases land in the catch and report the same failure message as an empty body.
			org.json.JSONObject resobj = jsonObj.optJSONObject("res");
			totalPages = resobj.getInt("totalPages");
			int total = resobj.getInt("total");
			JSONArray res = resobj.getJSONArray("bookList");

			int size = (res == null ? 0 : res.length());
			LOG.I("LOG", "size:" + size);
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					JSONObject jsonObject = res.getJSONObject(i);
					// Entries that parseBookInfo cannot read come back null and are skipped, so
					// bookList can be shorter than size.
					AlreBex book = CloudSyncUtil.parseBookInfo(jsonObject);
					if (book != null) {
						bookList.add(book);
					}
				}

				if (bookList.size() > 1) {
					Collections.sort(bookList, CloudSyncUtil.byNovelTimeDesc());
				}
			}

			if (callback != null) {
				// total and totalPages are passed as the server sent them, even when bookList is
				// empty.
				callback.onLoaded(page, bookList, totalPages, total);
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (callback != null) {
			callback.onError("云端书籍列表获取失败");
		}
	}
}
