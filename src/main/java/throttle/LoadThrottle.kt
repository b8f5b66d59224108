package throttle

import android.os.SystemClock

/**
 * Keeps ad loads apart: isWithin answers whether the last load started less than window ms
 * before now, and when it did not, now becomes the start of the next load.
 */
object LoadThrottle {

    private var lastLoadTime = 0L

    fun current(): Long {
        return SystemClock.elapsedRealtime()
    }

    @Synchronized
    fun isWithin(now: Long, window: Long): Boolean {
        if (lastLoadTime != 0L && now - lastLoadTime < window) {
            return true
        }
        lastLoadTime = now
        return false
    }
}
