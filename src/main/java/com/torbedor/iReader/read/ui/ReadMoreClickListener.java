/*
 * Routes clicks from the end-of-book panel. The more-books link, and the primary button in
 * book-end mode, go to the owner's callback. In chapter mode the primary button hides the panel
 * and sends an update request for the current book ID, whose outcome ReadMoreHttpListener reports.
 * The share link shares the book item.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.HttpEventListener;
import com.torbedor.read.R;
import com.torbedor.net.HttpChannel;

class ReadMoreClickListener implements View.OnClickListener {
	final ReadMoreBookView owner;

	ReadMoreClickListener(ReadMoreBookView popupView) {
		owner = popupView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {// 更多书籍
			case R.id.more_book:
			case R.id.more_good_book_id: {
				// Only the primary button outside book-end mode takes the network branch;
				// more_book always calls onMoreClick.
				if (v.getId() != R.id.more_good_book_id || owner.bookEndMode) {
					if (owner.callback != null)
						owner.callback.onMoreClick();
				} else {
					// A device type of -1 shows the failure toast and stops before hiding or
					// sending.
					if (Device.getDeviceType() == -1) {
						APP.showToast(R.string.reminder_update_fail);
						break;
					}
					owner.hide();
					final HttpChannel request = new HttpChannel();
					HttpEventListener listener = new ReadMoreHttpListener(this);
					request.setListener(listener);
					String url = "http://api.bookstore.example/zyhw/u/p/api.php?key=4U5&Act=UC2BusiAll&action=cptUpdAdd&bookId="
							+ owner.book.getBookItem().mBookID;
					request.send(URL.appendUserParams(url));
					break;
				}

			}
				break;
			case R.id.weixin_share:// 微信分享
			 {
				BookItem bookItem = owner.book.getBookItem();
				new ShareStatusBook().onShareBook(bookItem, APP.getCurrActivity(),
						ShareUtil.getPosReadinglast());
			}
				break;
			default:
				break;
		}
	}
}
