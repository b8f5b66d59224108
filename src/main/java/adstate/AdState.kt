package adstate

import java.util.concurrent.atomic.AtomicLong

/**
 * Ad state shared across the app's screens.
 */
object AdState {

    /**
     * When the app last went to the background (ms), 0 when not recorded; the hot-start ad is
     * offered only after the app has been away long enough.
     */
    val backgroundTime = AtomicLong(0L)
}
