/*
 * Contract for a view holding data of type D, with lifecycle calls and a listener for show, click
 * and close.
 */
package invite

import android.view.View

interface InviteView<D> {
    val view: View?
    fun setListener(listener: Listener?)
    var data: D?
    val isShowing: Boolean

    fun show()

    fun hide()

    fun load()

    fun resume()

    fun close()

    fun pause()

    fun release()

    interface Listener {
        fun onShow()
        fun onClick()
        fun onClose()
    }
}
