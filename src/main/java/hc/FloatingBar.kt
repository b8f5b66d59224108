package hc

import android.view.ViewGroup

/**
 * A bar that floats over the bottom of a page: it builds its view into the page's layout once,
 * shows itself when it can and closes on its own or on the user's tap.
 */
interface FloatingBar {

    /** Higher numbers go first when several bars want the same place. */
    fun priority(): Int

    fun onCreateView(parent: ViewGroup)

    fun bind(data: Any?)

    fun show()

    fun close()

    fun isShowing(): Boolean

    fun refresh()

    fun canShow(): Boolean

    /** Drops pending work (timers) before the page goes away. */
    fun release()
}
