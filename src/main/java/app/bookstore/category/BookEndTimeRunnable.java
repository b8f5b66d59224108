/*
 * Updates the promotion end-time label on the book detail page and reposts the page's countdown
 * runnable one second later; it stops once the label is gone or no end time is set.
 */
package app.bookstore.category;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class BookEndTimeRunnable implements Runnable {
    final BookDetailFragment page;

    BookEndTimeRunnable(BookDetailFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.timeText == null || TextUtils.isEmpty(page.promoEndTime)) {
            return;
        }
        page.timeText.setText(String.format(APP.getString(R.string.book_end_time),
                Util.date2StrPro(page.promoEndTime)));
        page.handler.postDelayed(page.countdownRunnable, 1000L);
    }
}
