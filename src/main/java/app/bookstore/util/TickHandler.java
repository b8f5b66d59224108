package app.bookstore.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Holds the timer strongly; pending messages keep the timer alive until they are handled or
 * cancelled.
 */
class TickHandler extends Handler {
    final CountDownTimer timer;

	TickHandler(CountDownTimer countDownTimer) {
		timer = countDownTimer;
	}

	@Override
    public void handleMessage(Message msg) {

        // Locks the timer so cancel() and start() cannot run halfway through one tick.
        synchronized (timer) {
            if (timer.cancelled) {
                return;
            }

            final long millisLeft = timer.stopTimeMillis - SystemClock.elapsedRealtime();

            // When less than one interval is left, it waits out the remainder without a tick and
            // then finishes.
            if (millisLeft <= 0) {
                timer.onFinish();
            } else if (millisLeft < timer.countDownInterval) {
                // no tick, just delay until done
                sendMessageDelayed(obtainMessage(1), millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);

                // take into account user's onTick taking time to execute
                long delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime();

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0) delay += timer.countDownInterval;

                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    }
}
