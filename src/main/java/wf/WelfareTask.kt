/*
 * Implements the welfare variant of BaseTask. setSource records where the request came from,
 * either a task or sign-in, and starts the task. onNotify then passes each status, together with
 * that source, to the callback and tells AdScheduler when the status counts as a failure.
 */
package wf

import ad.AdLogger
import pf.AdStatusUtils
import yf.AdScheduler

class WelfareTask : BaseTask() {

    companion object {
        const val FROM_TASK = "from_task"       // 来自任务
        const val FROM_SIGN = "from_sign"       // 从签到
    }

    override fun isEnabled() = true

    private var source: String? = null
     fun setSource(source: String?) {
        this.source = source
        start()
    }

    override fun taskType() = "welfare"

    override fun onNotify(status: Int) {
        AdLogger.log(tag(), " notify $status")
        callback()?.onResult(status, taskType(), source)

        if (AdStatusUtils.isFailure(status)) {
            AdScheduler.onTaskFailed()
        }
    }


}
