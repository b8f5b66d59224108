/*
 * Turns the server's download-info response for one book into a download config and passes it to
 * DownloadCallbackHolder.webHandler.doDownload. On success it first tells the listener to hide
 * loading. It then builds a Charging block with fixed zero values and a DownloadInfo block copied
 * from the body, and book type 2 also gets a bookCatalog entry. A failed request, a non-zero code
 * or any exception ends in onLoadFailed instead.
 */
package asset.net;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

import app.download.DownloadCallbackHolder;

import org.json.JSONException;
import org.json.JSONObject;

class DownloadInfoCallback implements OnHttpsEventCacheListener {
	final ChapterDownloadLoader loader;
	final String bookId;

	DownloadInfoCallback(ChapterDownloadLoader loader, String bookId) {
		this.loader = loader;
		this.bookId = bookId;
	}

	@Override public void onHttpEvent(boolean notUse, int action, Object obj) {
		switch (action) {
			// request failed
			case 0: {
				if (loader.listener != null) {
					loader.listener.onLoadFailed();
				}
				break;
			}
			// response text received
			case 5: {
				String json = (String) obj;
				try {
					JSONObject jo = new JSONObject(json);
					if (jo.optInt("code") == 0) {
						JSONObject body = jo.optJSONObject("body");
						// optInt gives 0 when book_type is missing, which takes the plain branch.
						int type = body.optInt("book_type");
						// Built before the listener check, so the download goes ahead even after
						// detach has cleared the listener.
						JSONObject downloadJson = getDownloadJson(body);
						if (loader.listener != null) {
							loader.listener.onHideLoading();
						}
						if (type == 2) {// book type 2 also carries a catalog entry
							JSONObject configJson = new JSONObject();
							configJson.put("type", type);
							configJson.put("bookId", bookId);
							JSONObject dataJson = new JSONObject();
							dataJson.put("orderId", 0);
							dataJson.put("genreId", 0);
							dataJson.put("genreName", "");
							dataJson.put("genreDate", "");
							configJson.put("data", dataJson);
							downloadJson.put("bookCatalog", configJson);
							DownloadCallbackHolder.webHandler.doDownload(downloadJson, false, false);
						} else {
							DownloadCallbackHolder.webHandler.doDownload(downloadJson, false, false);
						}
						// Returning skips the onLoadFailed call below, which only a non-zero code
						// or an exception reaches.
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (loader.listener != null) {
					loader.listener.onLoadFailed();
				}
				break;
			}
		}
	}

	/**
	 * Maps snake_case body fields to the capitalised keys of the download config. Through
	 * optString and optInt, missing strings become empty and missing numbers become 0;
	 * Ebk3DownloadUrl is always empty.
	 */
	private JSONObject getDownloadJson(JSONObject responseBody) throws JSONException {
		String chapterId = responseBody.optString("chapter_id");
		int feeUnit = responseBody.optInt("fee_unit");
		String downloadType = responseBody.optString("download_type");
		String fileId = responseBody.optString("file_id");
		String fileName = responseBody.optString("file_name");
		int fileSize = responseBody.optInt("file_size");
		String downloadUrl = responseBody.optString("download_url");
		JSONObject downloadInfo = new JSONObject();
		downloadInfo.put("ChapterId", chapterId);
		downloadInfo.put("FeeUnit", feeUnit);
		downloadInfo.put("Type", downloadType);
		downloadInfo.put("FileId", fileId);
		downloadInfo.put("FileName", fileName);
		downloadInfo.put("FileSize", fileSize);
		downloadInfo.put("Ebk3DownloadUrl", "");
		downloadInfo.put("DownloadUrl", downloadUrl);

		JSONObject chargingJson = new JSONObject();
		chargingJson.put("FeeType", 0);
		chargingJson.put("OrderUrl", "");
		chargingJson.put("Price", "0");

		JSONObject configJson = new JSONObject();
		configJson.put("Charging", chargingJson);
		configJson.put("DownloadInfo", downloadInfo);
		return configJson;
	}
}
