/*
 * Dialog listener that, on a confirming choice, replaces a local book with a new download. tag
 * must be a JSONObject with the file path, book id, fee and download URLs, plus optional
 * bookCatalog data; msg holds the Boolean choice. It suspends the DownloadManager and finishes the
 * current activity before deleting the old copy and queueing the download.
 */
package app.download;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import app.book.drm.DownloadManager;

import java.util.HashMap;

import org.json.JSONObject;

class CartoonBookAdder implements ListenerDialogEvent {
	final DownloadManagerHelper listener;
	
	CartoonBookAdder(DownloadManagerHelper l) {
		listener = l;
	}

	@Override
	public void onEvent(int viewId, Object msg, Object tag, int isCheck) {

		JSONObject json = (JSONObject) tag;
		try {
			JSONObject bookCatalog = json.optJSONObject("bookCatalog");
			String genreName = "";
			int genreId = 0, resType = 0, version = 0;
			if (null != bookCatalog) {
				JSONObject data = bookCatalog.optJSONObject("data");
				resType = bookCatalog.optInt("type");
				if (null != data) {
					genreName = data.optString("genreName");
					genreId = data.optInt("genreId");
					version = data.optInt("orderId");
				}
			}
			// Any of these four keys missing throws, and the empty catch drops the event.
			String filePathName = json.getString("filePathName");
			int bookID = json.getInt("bookId");
			String feeUrl = json.getString("feeURL");
			String bookUrl = json.getString("downloadURL");
			// Version (tag key "Version") becomes bookVersion, while version (catalog orderId)
			// becomes resourceVersion.
			int Version = json.optInt("Version");
			boolean getDRMAuth = json.optBoolean("getDrmAuth", true);
			Boolean isSure = (Boolean) msg;
			// viewId 2 returns before anything is deleted, whatever msg holds.
			switch (viewId) {
			case 2:
				return;
			}
			if (isSure) {
				DownloadManager.getInstance().setSuspended(true);
				APP.getCurrActivity().finish();
				// File, cache and database row are removed before addBookByUrl, so the new task
				// targets a path with no old copy; the opening tip shows only if that task is
				// neither downloading nor pending.
				FILE.delete(filePathName);
				FILE.delete(PATH.getBookCachePath(filePathName));
				DBAdapter.getInstance().deleteBook(filePathName);
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("getDRMAuth", getDRMAuth);
				params.put("bookVersion", Version);
				params.put("resourceName", genreName);
				params.put("resourceId", genreId);
				params.put("resourceType", resType);
				params.put("resourceVersion", version);
				String taskId = DownloadManager.getInstance().addBookByUrl(
						bookID, filePathName, 0, feeUrl, bookUrl, params);
				if (!DownloadManager.getInstance().isDownloading(taskId)
						&& !DownloadManager.getInstance().isTaskPending(taskId)) {
					DownloadManager.showOpeningTip(APP.getAppContext()
							.getResources().getString(
									R.string.opening_tip), filePathName);// 正在打开文件
				}
			}
		} catch (Exception e) {

		}
	}
}
