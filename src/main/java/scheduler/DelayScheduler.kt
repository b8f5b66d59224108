package scheduler

import android.os.Handler
import android.os.Looper

/**
 * Runs a block on the main thread after a delay. schedule returns the function that cancels the
 * run while it is still pending.
 */
class DelayScheduler {

    private val handler = Handler(Looper.getMainLooper())

    fun schedule(delayMs: Long, block: () -> Unit): () -> Unit {
        val runnable = Runnable { block() }
        handler.postDelayed(runnable, delayMs)
        return {
            handler.removeCallbacks(runnable)
        }
    }
}
