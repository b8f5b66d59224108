/*
 * Builds the reading task content event, which uses the caller's book id and arrive key and
 * serializes the task's time setting and step.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import timing.TimeProvider

class GetReadTaskContent(bookId: String, readTask: ReadTimeTask, arrive_key: String) : EventModel() {
    val block_id = "none"
    val block_type = "none"
    var content: String? = null

    init {
        eventName = "get_read_task_content"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        // The time setting is multiplied by 60 before it is serialized, so 30 becomes "1800", and
        // the step is turned into a string as well.
        content = ContentParam.toJsonStr(ContentParam((readTask.readTimeConfig * 60).toString(), 0, readTask.step.toString() + "", "read_task"))
        event_time = TimeProvider.currentTime().toString()
        page_arrive_key = arrive_key
    }
}
