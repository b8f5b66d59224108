/*
 * Fetches the reading-time task stage by stage and keeps the last result in memory. fetchReadTask
 * sends the next stage index taken from the cached task and replaces the cache with the response
 * body. When the sign state is nonzero, it calls showStepToast first. showStepToast builds its
 * message from the cached task, so it must run before the cache is replaced.
 */
package rightcorner

import api.BaseRepository
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.opt.readtime.ReadTimeTask

class ReadTimeTaskRepository : BaseRepository() {

    /**
     * Cached task; null before the first successful fetch and after a failed response, but kept
     * when an exception is thrown.
     */
    private var readTask: ReadTimeTask? = null

    /**
     * 获取阅读时长任务
     */
    suspend fun fetchReadTask(): ReadTimeTask? {
        return try {
            val task = readTask
            // 取当前阶段
            val index =
                if (task != null && task.isFinished && task.nextTaskIndex == 0) {
                    // 完成全部任务
                    showStepToast(null)
                    // All stages are done: only the current-stage message is shown and no request
                    // is sent.
                    return null
                } else readTask?.nextTaskIndex ?: 0
            val response = readerApi().fetchTaskList(ReadTaskManager.getRequestParam(), index.toString())
            // The toast runs while readTask still holds the previous stage, so on the first fetch
            // it returns without showing anything.
            readTask = if (response.isOk()) {
                if (ReadTaskManager.getSignState() != 0) {
                    showStepToast(response.body)
                }
                response.body
            } else null
            readTask
        } catch (e: Exception) {
            e.printStackTrace()
            readTask
        }
    }

    /**
     * 阶段完成提示
     * @param nextStep 下一个阶段
     */
    fun showStepToast(nextStep: ReadTimeTask?) {
        val step = readTask ?: return
        val capacity = APP.getResources()
            .getQuantityString(
                R.plurals.read_time_task_tip_from_sign,
                step.readTimeConfig,
                step.readTimeConfig,
                step.amount
            )
        // 下一阶段与当前阶段不同时追加提示
        val sb = StringBuilder(capacity)
        // The next-stage sentence is appended only when the new stage number differs.
        if (nextStep != null && nextStep.step != step.step) {
            sb.append(
                APP.getResources().getQuantityString(
                    R.plurals.read_time_task_tip_from_sign_2,
                    nextStep.readTimeConfig,
                    nextStep.readTimeConfig,
                    nextStep.amount
                )
            )
        }
        APP.showToast(sb.toString())
    }


}
