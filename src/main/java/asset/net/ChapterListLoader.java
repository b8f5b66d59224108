/*
 * Pages through a book's consumption records ten at a time. load sends a request only when loading
 * was false, and ChapterListCallback clears it after parseResponse runs. A good page goes to
 * listener with a has-more flag and advances currentPage. Failures report an end whose empty flag
 * is true while still on page 1.
 */
package asset.net;

import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import asset.data.ConsumeRecord;

public class ChapterListLoader {
	private String bookId;
	app.callback.AssetRecordView listener;
	AtomicBoolean loading = new AtomicBoolean(false);
	int currentPage = 1;
	private int pageSize = 10;

	public ChapterListLoader(app.callback.AssetRecordView listener, String bookId) {
		this.listener = listener;
		this.bookId = bookId;
	}

	public void load() {
		if (loading.compareAndSet(false, true)) {
			String url = String.format("https://api.bookshelf.example/account/chapters/list?book_id=%s&current_page=%s&page_size=%s",
							bookId, currentPage, pageSize);
			RequestUtil.onGetData(true, false, url, new ChapterListCallback(this));
		}
	}

	final void parseResponse(String response) {
		try {
			JSONObject jo = new JSONObject(response);
			if (jo.optInt("code") == 0) {
				JSONObject body = jo.optJSONObject("body");
				JSONObject page = body.optJSONObject("page");
				int pageCount = page.optInt("page_count");
				// This local shadows the currentPage field; it holds the server's page number and
				// is used only for hasMore.
				int currentPage = page.optInt("current_page");
				JSONArray data = body.optJSONArray("data");
				List<ConsumeRecord> list = new ArrayList<>();
				if (data != null) {
					for (int i = 0; i < data.length(); i++) {
						JSONObject itemJo = data.getJSONObject(i);
						list.add(ConsumeRecord.parse(itemJo));
					}
				}
				if (listener != null) {
					listener.onRecordList(list, currentPage < pageCount);
					this.currentPage++;
				}
				return;
			}
		} catch (Exception ignored) {
		}
		// Here currentPage is the field again, so empty means no page has been delivered yet.
		if (listener != null) {
			listener.onRecordListEnd(currentPage == 1);
		}
	}

	public void detach() {
		listener = null;
	}
}
