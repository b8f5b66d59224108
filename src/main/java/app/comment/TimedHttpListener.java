/*
 * Receives the book detail response and hands it to the application handler: results go to
 * DetailResultRunnable after the minimum delay, failures go straight to DetachedViewRunnable.
 */
package app.comment;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.net.OnHttpsEventListener;

class TimedHttpListener implements OnHttpsEventListener {
    final BookDetailPresenter presenter;
    final long startTime;

    TimedHttpListener(BookDetailPresenter bookDetailPresenter, long startTime) {
        this.presenter = bookDetailPresenter;
        this.startTime = startTime;
    }

    @Override
    public void onHttpEvent(int i, Object obj) {
        if (i != 0) {
            if (i == 5) {
                // Example: a response after 300 ms waits 150 ms more; one after 600 ms posts with
                // no delay.
                long elapsed = System.currentTimeMillis() - this.startTime;
                // the result is shown no earlier than 450 ms after the request started
                IreaderApplication.getInstance().getHandler().postDelayed(new DetailResultRunnable(this, obj), elapsed > 450 ? 0 : 450 - elapsed);
            }
        } else {
            IreaderApplication.getInstance().getHandler().post(new DetachedViewRunnable(this));
        }
    }
}
