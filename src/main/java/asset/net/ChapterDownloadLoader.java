/*
 * Requests download details for a chapter of a book, sending chapter_id 0 when none is given, and
 * hands the result to a DownloadInfoCallback, which reports to listener until detach clears it.
 */
package asset.net;

import android.text.TextUtils;

import com.torbedor.iReader.tools.RequestUtil;

public class ChapterDownloadLoader {

	public app.callback.AssetPageView listener;

	public ChapterDownloadLoader(app.callback.AssetPageView listener) {
		this.listener = listener;
	}

	public void loadDownloadInfo(String bookId, String chapterId) {
		String url = "https://api.bookshelf.example/download/chapter/new?book_id=" + bookId;
		if (!TextUtils.isEmpty(chapterId)) {
			url += "&chapter_id=" + chapterId;
		} else {
			url += "&chapter_id=" + 0;
		}
		RequestUtil.onGetData(true, false, url, new DownloadInfoCallback(this, bookId));
	}

	public void detach() {
		listener = null;
	}
}
