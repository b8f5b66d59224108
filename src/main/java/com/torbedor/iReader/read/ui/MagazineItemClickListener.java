/*
 * Handles a tap on one issue in the magazine panel's list. The tap clears the item's new flag.
 * Then, depending on the row's download status, it opens the downloaded issue in the TXT reader,
 * orders and downloads it, or toggles its running download. Row state comes from the view holder
 * stored as the tag of the tapped view's parent; panel state is reached through the adapter.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

class MagazineItemClickListener implements View.OnClickListener {

	final int position;
	final com.torbedor.iReader.read.ui.MagazineItem item;
	final MagazinePanel.IssueAdapter holder;

	MagazineItemClickListener(MagazinePanel.IssueAdapter holder, int position, com.torbedor.iReader.read.ui.MagazineItem item) {
		this.holder = holder;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		MagazinePanel.IssueViewHolder holder1 = (MagazinePanel.IssueViewHolder) ((View) v.getParent()).getTag();
		if (holder.panel.bookInfo != null && holder.panel.bookInfo.getBookItem() != null) {
			this.holder.panel.displayedIssues.get(this.position).isNew = false;
			this.holder.panel.issueAdapter.notifyDataSetChanged();
			// Tapping the issue that is already open, unless it is an EPUB trial, only shows a
			// toast.
			if (item.bookId.equals(String.valueOf(this.holder.panel.bookInfo.getBookItem().mBookID)) && !this.holder.panel.bookInfo.isEpubTrail()) {
				APP.showToast(APP.getString(R.string.magazine_reading_toast));
				return;
			}
			// Only at download status 0 does the tap open or order the issue; any other status
			// falls through to toggleTask below.
			if (holder1.coverDrawable.downloadInfo.status == 0) {
				Book_Property property = LayoutCore.getFileBookProperty(holder1.filePath);
				// Open the issue directly when it is already on disk; otherwise order and download it
				if (!holder1.downloaded || property == null || property.isZYEpubTrail() || item.bookId.equals(String.valueOf(this.holder.panel.bookInfo.getBookItem().mBookID))) {
					String fileName = item.fileName;
					// parseInt throws NumberFormatException if the id is not numeric.
					int issueId = Integer.parseInt(item.bookId);
					String orderUrl = URL.appendUserParams(app.book.drm.DownloadManager.getInstance().buildOrderInfoUrl(issueId) + "&pk=MAZ");
					String savePath = PATH.getBooksDir() + fileName + ".epub";
					// A file already at the save path with a non-trial property is reported as
					// existing instead of being ordered again.
					if (FILE.isExist(savePath) && property != null && !property.isZYEpubTrail()) {
						APP.showToast(APP.getString(R.string.txt_tip_bookexits) + item.title);
						return;
					} else if (Device.getDeviceType() == -1) {
						APP.showToast(R.string.tip_net_error);
						return;
					} else {
						app.fee.OrderTaskManager.getInstance().addTask(orderUrl, savePath, 4);
						// The dialog receives savePath, so cancelling it removes this same task.
						APP.showCallbackDialog(APP.getString(R.string.dealing_tip), new CancelDownloadCallback(this), savePath);
					}
				} else if (holder.panel.magazineView != null && holder.panel.activity != null) {
					final String filePath = holder1.filePath;
					final String bookId = item.bookId;
					holder.panel.magazineView.hide();
					// The panel hides first and the issue opens 300 ms later.
					holder.panel.activity.mHandler.postDelayed(new OpenIssueRunnable(this, bookId, filePath), 300);
				}
				return;
			}
			// While a download task exists for the file, the issue id is stored under the book's
			// resource id before the task is toggled.
			if (holder.panel.bookInfo != null && holder.panel.bookInfo.getBookItem() != null && app.book.drm.DownloadManager.getInstance().hasTask(holder1.filePath)) {
				SPHelper.getInstance().setInt(String.valueOf(this.holder.panel.bookInfo.getBookItem().mResourceId), Integer.parseInt(item.bookId));
			}
			app.book.drm.DownloadManager.getInstance().toggleTask(holder1.filePath);
			this.holder.panel.refreshItem(holder1.filePath);
		}
	}
}
