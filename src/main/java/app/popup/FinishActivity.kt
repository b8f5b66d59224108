/*
 * Finishes whatever activity APP.getCurrActivity() returns, yielding null when there is none.
 */
package app.popup

import com.torbedor.iReader.app.APP

object FinishActivity : () -> Unit? {
    override fun invoke(): Unit? {
        return APP.getCurrActivity()?.finish()
    }
}
