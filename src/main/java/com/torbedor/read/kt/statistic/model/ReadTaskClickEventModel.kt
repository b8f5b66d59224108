/*
 * Describes a click on a read-task card on the welfare page. All page and block fields are
 * constants. The single task-name argument fills both the first and third ContentParam slots, with
 * "button" in the last.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

/**
 * 看书福利-任务卡片点击
 */
class ReadTaskClickEventModel(
    /**任务名称
     */
    contentStr: String
) :
    EventModel() {
    /**任务名
     */
    var content: String? = null

    var window_type: String? = null
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "click_welfare_content"
        page_type = "welfare_v2"
        page_key = "none"
        page_number = "1"
        page = "福利页"
        block = "read_task"
        block_id = "read_task"
        block_type = "task"
        event_time = TimeHelper.currentTime().toString()
        // Reads WelfareHomeEventModel's static arrive key at construction, so a later change to it
        // does not affect this instance.
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(
                contentStr,
                0,
                contentStr,
                "button"
            )
        )
    }

}
