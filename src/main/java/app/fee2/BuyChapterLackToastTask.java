/*
 * Posted by BatchOptionsCallback when the response code maps to the buy_chapter_lack message;
 * shows that message as a short toast through the application context.
 */
package app.fee2;

import android.widget.Toast;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class BuyChapterLackToastTask implements Runnable {
    final BatchOptionsCallback callback;

    BuyChapterLackToastTask(BatchOptionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(APP.getAppContext(), R.string.buy_chapter_lack, Toast.LENGTH_SHORT).show();
    }
}
