/*
 * Pages through the product items under one book and row key, ten per request, for an
 * AssetDetailView. load is guarded by loading, which SingleChapterCallback clears after
 * parseResponse. A good page goes to the listener with a has-more flag and advances currentPage. A
 * non-zero code or parse error reports an end, empty only while on page 1.
 */
package asset.net;

import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import asset.data.ProductItem;

public class SingleDorleTix {
	private String bookId;
	private String rowKey;
	app.callback.AssetDetailView listener;
	AtomicBoolean loading = new AtomicBoolean(false);
	int currentPage = 1;
	private int pageSize = 10;

	public SingleDorleTix(app.callback.AssetDetailView listener, String bookId, String rowKey) {
		this.listener = listener;
		this.bookId = bookId;
		this.rowKey = rowKey;
	}

	public void load() {
		if (loading.compareAndSet(false, true)) {
			// currentPage starts at 1 and is the next page to request; it advances only after a
			// page reaches a listener.
			String url = String.format("https://api.bookshelf.example/account/single_chapter/list?book_id=%s&row_key=%s&current_page=%s&page_size=%s",
							bookId, rowKey, currentPage, pageSize);
			RequestUtil.onGetData(true, false, url, new SingleChapterCallback(this));
		}
	}

	final void parseResponse(String response) {
		try {
			JSONObject jo = new JSONObject(response);
			if (jo.optInt("code") == 0) {
				JSONObject body = jo.optJSONObject("body");
				JSONObject page = body.optJSONObject("page");
				int pageCount = page.optInt("page_count");
				// Local shadow of the field: the server's page number, compared with page_count
				// for hasMore.
				int currentPage = page.optInt("current_page");
				JSONArray data = body.optJSONArray("data");
				List<ProductItem> list = new ArrayList<>();
				if (data != null) {
					for (int i = 0; i < data.length(); i++) {
						JSONObject itemJo = data.getJSONObject(i);
						list.add(ProductItem.parse(itemJo));
					}
				}
				if (listener != null) {
					listener.onDetailList(list, currentPage < pageCount);
					this.currentPage++;
				}
				return;
			}
		} catch (Exception ignored) {
		}
		if (listener != null) {
			listener.onDetailListEnd(currentPage == 1);
		}
	}

	public void detach() {
		listener = null;
	}
}
