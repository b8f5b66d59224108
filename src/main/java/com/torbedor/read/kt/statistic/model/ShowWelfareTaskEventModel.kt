/*
 * Reports exposure of a welfare-page task-list entry. The constructor sets fixed page fields, uses
 * the task name as the block and sets the block number to "4". The companion function tags a View
 * through ExposureTracker under the same event name, and lets the caller supply the content fields
 * directly.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View

import statistic.ExposureTracker

import timeutil.TimeUtil

class ShowWelfareTaskEventModel(id: Int, name: String, number: Int) : EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var block_number: String? = null

    init {
        eventName = "get_welfare_content"
        page_type = "welfare_v2"
        page = "福利页"
        page_key = "none"
        page_number = "1"
        // The task name goes into block. The block id stays fixed at "taskList", so tasks are told
        // apart only by their name.
        block = name
        block_id = "taskList"
        block_type = "taskList"
        block_number = "4"
        event_time = TimeUtil.currentTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

    companion object {

        /**
         * The last four arguments go into ContentParam unchanged. taskName becomes block and
         * taskId becomes block_type. A null fromPageParam gives empty from_page fields.
         */
        fun traceExposeWelfareTaskEventMode(view: View, taskName: String, taskId: String, fromPageParam: FromPageParam? = null,
                                            contextStr: String, content_number: Int,
                                            content_id: String, content_type: String) {
            ExposureTracker.setEvent(view, "get_welfare_content")

            val content = ContentParam.toJsonStr(ContentParam(
                    contextStr,
                    content_number,
                    content_id,
                    content_type
            ))

            // Key/value pairs must stay in alternating order after the view. Each value here is
            // either a fixed string or taken from the arguments.
            ExposureTracker.setParams(
                view,
                "page_type", "welfare_v2",
                "page_key", "none",
                "page", "福利页",
                "page_number", "1",
                "block", taskName,
                "block_id", "taskList",
                "block_type", taskId,
                "block_number", "4",
                "position", "none",
                "content", content,
                "page_arrive_key", WelfareHomeEventModel.s_page_arrive_key,
                "from_page", fromPageParam?.fromPage ?: "",
                "from_page_type", fromPageParam?.fromPageType ?: "",
                "from_page_key", fromPageParam?.fromPageKey ?: "",
                "is_page_show_event", "0",
                "log_version", "1.0.1"
            )
        }
    }
}
