/*
 * Runs one-shot, repeating and countdown tasks on one daemon Timer shared by all instances. Each
 * schedule call records its task here and returns a lambda that cancels only that task, and stop()
 * cancels every recorded task. Countdown tasks report the time left on each tick and cancel
 * themselves at zero.
 */
package zf

import java.util.Timer
import java.util.TimerTask

class ReaderTimer {

    companion object{
        /**
         * Daemon timer, so it does not keep the JVM alive; its single thread runs every instance's
         * tasks in turn.
         */
        var timer=Timer(true)
    }

    // Tasks scheduled through this instance, cancelled by stop()
    private val tasks = mutableListOf<TimerTask>()


    /**
     * 创建一个计时器
     */

    // 延时执行【单次执行】
    // 延时多久后执行
    fun schedule(delay: Long, task: () -> Unit): () -> Unit = schedule(delay, 0, task)

    // 延时执行【按周期执行】
    // 延时多久后，按照一定的周期执行
    fun schedule(delay: Long, period: Long, task: () -> Unit): () -> Unit {

        //执行逻辑任务
        val start = SingleTask(task)
        synchronized(tasks) { tasks.add(start) }

        // 执行定时器&返回一个关闭该定时器的方法
        if (period > 0) {
            // A period above zero repeats with fixed delay; zero or less, as passed by the
            // one-argument overload, runs the task once after delay.
            timer.schedule(start, delay, period)
        } else timer.schedule(start, delay)
        // 关闭该次定时
        return { start.cancel() }
    }

    /**
     * 按固定周期执行，每次回调还剩多久结束：{时间戳:结束时间-已进行的时间}
     * 返回结束当前定时器(用于中途中断)的方法
     */
    fun scheduleRepeating(
        delay: Long, period: Long, action: (Long) -> Unit
    ): () -> Unit = scheduleRepeating(delay, 0, period, action)

    /**
     * Here delay is the countdown length, so delay 3000 with period 1000 calls action with 2000,
     * 1000 and 0, then cancels; period must be positive for scheduleAtFixedRate.
     */
    fun scheduleRepeating(
        delay: Long, initialDelay: Long, period: Long, action: (Long) -> Unit
    ): () -> Unit {
        //  设置【定时器】参数与执行任务
        val readable = CountdownTask(delay, action, period)
        synchronized(tasks) { tasks.add(readable) }
        //  执行【定时器】并返回取消方法
        timer.scheduleAtFixedRate(readable, initialDelay, period)
        return { readable.cancel() }
    }

    fun stop()
    {
        // Cancels only the tasks scheduled through this instance; the shared timer keeps running.
        synchronized(tasks) {
            tasks.forEach { it.cancel() }
            tasks.clear()
        }
        // purge removes the just-cancelled tasks from the shared timer's queue.
        timer.purge()
    }

    // 倒计时任务
    class CountdownTask(
        start: Long,
        val action: (Long) -> Unit,
        val period: Long,
    ) : TimerTask() {
        //初始化
        var remaining: Long = start
        override fun run() {
            //结束时间-已进行的时间
            action(remaining - period) //异步线程的消费
            remaining -= period //remaining可读可写

            //已经结束了 ，取消
            if (remaining <= 0)cancel()
        }
    }
    class SingleTask(val task: () -> Unit) : TimerTask() {
        override fun run() {
            task() //异步线程的消费
        }
    }
}
