/*
 * Builds the analytics event for a click on a timed reading task, keyed by book id. The arrive key
 * comes from the caller, not from EnterReadPage.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

import com.torbedor.read.kt.opt.readtime.ReadTimeTask

/**
 * @FileName ClickReadTaskContent
 * @Description X分钟阅读任务
 */
class ClickReadTaskContent : EventModel {

    val block_id = "none"

    val block_type = "none"

    var content :String? = null

    constructor(bookId: String, readTask: ReadTimeTask, arrive_key: String) : super() {
        eventName = "click_read_task_content"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        // The content text is readTimeConfig times 60 and the id is the task step. For example,
        // readTimeConfig 5 and step 2 give text "300" and id "2".
        content = ContentParam.toJsonStr(ContentParam(
            "${readTask.readTimeConfig * 60}",
            0,
            "${readTask.step}"
            , "read_task"
        ))
        event_time = EventClock.now().toString()
        page_arrive_key = arrive_key
    }
}
