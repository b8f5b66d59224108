/*
 * Pages through two server lists, ten items per request: the account's book assets and its other
 * recharge records. Each list has its own page counter and AtomicBoolean guard. The load methods
 * set the guard, and the callbacks clear it after parseAssets or parseOthers has run. A parsed
 * page goes to the listener with a has-more flag and advances that list's counter. A failure or
 * non-zero code reports an end whose empty flag is true only while still on page 1. detach drops
 * the listener, so late responses neither reach it nor advance pages.
 */
package asset.net;

import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import asset.data.BookInfo2;
import asset.data.CoinRecord;

public class AssetListLoader {
	app.callback.AssetListener listener;
	int assetPage = 1;
	int othersPage = 1;
	private final int pageSize = 10;
	AtomicBoolean assetLoading = new AtomicBoolean(false);
	AtomicBoolean othersLoading = new AtomicBoolean(false);

	public AssetListLoader(app.callback.AssetListener listener) {
		this.listener = listener;
	}

	public void loadAssets() {
		// compareAndSet lets a call through only while no request is outstanding; later calls are
		// dropped, not queued.
		if (assetLoading.compareAndSet(false, true)) {
			String url = "https://api.bookshelf.example/account/asset/list?current_page=" + assetPage + "&page_size=" + pageSize;
			RequestUtil.onGetData(true, false, url, new AssetListCallback(this));
		}
	}

	public void loadOthers() {
		if (othersLoading.compareAndSet(false, true)) {
			// Uses othersPage, which starts at 1 and advances after each delivered page. It also
			// feeds the empty-state flag.
			String url = "https://api.bookshelf.example/account/others_recharge/list?current_page=" + othersPage + "&page_size=" + pageSize;
			RequestUtil.onGetData(true, false, url, new OthersListCallback(this));
		}
	}

	final void parseAssets(String response) {
		try {
			JSONObject jo = new JSONObject(response);
			if (jo.optInt("code") == 0) {
				JSONObject body = jo.optJSONObject("body");
				JSONObject page = body.optJSONObject("page");
				int pageCount = page.optInt("page_count");
				int currentPage = page.optInt("current_page");
				JSONArray data = body.optJSONArray("data");
				List<BookInfo2> list = new ArrayList<>();
				if (data != null) {
					for (int i = 0; i < data.length(); i++) {
						JSONObject itemJo = data.getJSONObject(i);
						list.add(BookInfo2.parse(itemJo));
					}
				}
				if (listener != null) {
					// hasMore compares the server's page numbers, not assetPage: current_page 2 of
					// page_count 3 gives true, and 3 of 3 gives false.
					listener.onAssetList(list, currentPage < pageCount);
					this.assetPage++;
				}
				return;
			}
		} catch (Exception ignored) {
		}
		// Reached on a non-zero code or on any exception, including a missing body or page object,
		// which throws when dereferenced.
		if (listener != null) {
			listener.onAssetListEnd(assetPage == 1);
		}
	}

	final void parseOthers(String response) {
		try {
			JSONObject jo = new JSONObject(response);
			if (jo.optInt("code") == 0) {
				JSONObject body = jo.optJSONObject("body");
				JSONObject page = body.optJSONObject("page");
				int pageCount = page.optInt("page_count");
				int currentPage = page.optInt("current_page");
				JSONArray data = body.optJSONArray("data");
				List<CoinRecord> list = new ArrayList<>();
				if (data != null) {
					for (int i = 0; i < data.length(); i++) {
						JSONObject itemJo = data.getJSONObject(i);
						list.add(CoinRecord.parse(itemJo));
					}
				}
				if (listener != null) {
					listener.onOthersList(list, currentPage < pageCount);
					this.othersPage++;
				}
				return;
			}
		} catch (Exception ignored) {
		}

		if (listener != null) {
			listener.onOthersListEnd(othersPage == 1);
		}
	}

	public void detach() {
		listener = null;
	}
}
