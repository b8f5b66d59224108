/*
 * Lists the coroutine start modes. The two invoke operators pass a suspend block, with or without
 * a receiver, to the matching kotlinx start intrinsic together with its completion. LAZY starts
 * nothing in invoke, so the caller has to start such a block later. isLazy lets callers detect
 * that case.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlinx.coroutines.intrinsics.startCoroutineUndispatched

public enum class CoroutineStart {
    /**
     * 以可取消的方式启动协程
     */
    DEFAULT,
    /**
     * 延迟启动，invoke 时不启动协程
     */
    LAZY,

    /**
     * **Note**: 实验性 API
     *
     * 以不可取消的方式启动协程
     */
    @ExperimentalCoroutinesApi
    ATOMIC,

    /**
     * 在当前线程中立即执行协程，不经过调度
     */
    UNDISPATCHED;

    /**
     * 通过指定 [CoroutineStart] 的 start 来启动协程
     */
    @InternalCoroutinesApi
    public operator fun  <T>  invoke(block:suspend  ()->T  ,completion: Continuation<T>)=
        when(this){
            // Starts in a cancellable way: cancellation of the completion's job before the block
            // runs means the block does not run.
            CoroutineStart.DEFAULT -> block.startCoroutineCancellable(completion)/** 以可取消的方式启动协程  */
            CoroutineStart.ATOMIC -> block.startCoroutine(completion)/** 以不可取消的方式启动协程  */
            CoroutineStart.UNDISPATCHED -> block.startCoroutineUndispatched(completion)/** 在当前线程中立即执行协程，不经过调度  */
            // Neither the block nor the completion is touched, and the completion is not resumed
            // here.
            LAZY -> Unit /** 延迟启动，此处不启动协程 */
        }


    /**
     * 通过指定 [CoroutineStart] 的 start 来启动协程
     */
    @InternalCoroutinesApi
    public operator fun <R,T>  invoke(block:suspend  R.()->T  ,receiver:R,completion: Continuation<T>)=
        when(this){
            // The receiver becomes `this` inside the block. The modes otherwise match the overload
            // above.
            CoroutineStart.DEFAULT -> block.startCoroutineCancellable(receiver,completion)/** 以可取消的方式启动协程  */
            CoroutineStart.ATOMIC -> block.startCoroutine(receiver,completion)/** 以不可取消的方式启动协程  */
            CoroutineStart.UNDISPATCHED -> block.startCoroutineUndispatched(receiver,completion)/** 在当前线程中立即执行协程，不经过调度  */
            LAZY -> Unit /** 延迟启动，此处不启动协程 */
        }

    /**
     * 是否为 [LAZY]
     */
    public val isLazy: Boolean get() = this === LAZY
}
