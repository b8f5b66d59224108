package app.coroutine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * 把异常交给协程上下文 [CoroutineContext] 中的 [CoroutineExceptionHandler] 处理。
 * 如果上下文中没有该元素，则交给 handleCoroutineExceptionImpl 处理。
 */
@InternalCoroutinesApi
public fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        /*
         * Invoke an exception handler from the context if present;
         * otherwise fall through to the default handling below.
         */
        context[CoroutineExceptionHandler]?.let {
            // Returning here stops the default handling from seeing the same exception too.
            it.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        /*
         * Keep both exceptions: the original one is attached to the new one as suppressed.
         */
        handleCoroutineExceptionImpl(context, addSuppressedException(exception, t))
        return
    }
    handleCoroutineExceptionImpl(context, exception)
}

public fun addSuppressedException(e: Throwable, e1: Throwable): Throwable {
    // Same instance: no wrapper, so it isn't reported as both cause and suppressed.
    if (e === e1) return e
    // The handler's failure becomes the cause and the original exception is kept as suppressed.
    val error = RuntimeException("Exception while trying to handle coroutine exception", e1)
    error.addSuppressed(e)
    return error
}

/**
 * Creates a [CoroutineExceptionHandler] instance.
 * @param handler A function which handles exception thrown by a coroutine
 */
public inline fun coroutineExceptionHandler(crossinline handler: (CoroutineContext, Throwable) -> Unit): CoroutineExceptionHandler =
    object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) = handler.invoke(context, exception)
    }
