package app.coroutine

import kotlin.coroutines.CoroutineContext

/**
 * 协程上下文元素，用于在 [CoroutineContext] 中读取和写入状态。
 */
public interface StateHolder<S: Any?> : CoroutineContext.Element {
    /**
     * 从 [context] 中读取状态。
     */
    public fun read(context: CoroutineContext): S

    /**
     * 把 [data] 写入 [context]。
     */
    public fun write(context: CoroutineContext, data: S)
}
