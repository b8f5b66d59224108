/*
 * Converts dp to pixels through the app context, and launches coroutines on the main thread that
 * turn any failure other than cancellation into a toast plus an optional callback.
 */
package zg

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun dipToPixel(i: Int):Int{
    return Util.dipToPixel(APP.getAppContext(), i)
}

inline fun readingToPixel(dp:Int):Int{
    return dipToPixel(dp)
}

/**
 * 协程安全启动,其本质还是包装好了CoroutineScope
 * 默认指定线程切换到了主线程
 * */

fun launchSafely(
    scope: CoroutineScope? = null,
    onError: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) {
    (scope ?: CoroutineScope(Dispatchers.Main)).launch(Dispatchers.Main) {
        // CancellationException is rethrown, so cancelling the scope does not show
        // the error toast.
        try {
            // launch(Dispatchers.Main) overrides the given scope's dispatcher, and with no scope a
            // fresh scope is created that no caller holds or cancels.
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            APP.showToast(R.string.net_error_toast)
            onError?.invoke(e)
        }
    }
}
