package zg

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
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
        // Catching Throwable also swallows CancellationException, so cancelling the scope shows
        // the error toast.
        try {
            block()
        } catch (e: Throwable) {
            APP.showToast(R.string.net_error_toast)
            onError?.invoke(e)
        }
    }
}
