/*
 * Builds the click_welfare_content event for a task in the welfare task list, with the task name
 * as block and block_type taken from id through StringUtils.orDefault with fallback "none".
 */
package com.torbedor.read.kt.statistic.model

import util.StringUtils
import clock.EventClock

class ClickWelfareTaskEventModel(id: String, name: String, pos: Int, contentStr: String) :
    EventModel() {

    var block_type: String? = null
    var block_id: String? = null
    var content: String? = null

    init {
        eventName = "click_welfare_content"
        page_type = "welfare_v2"
        page = "福利页"
        page_key = "none"
        page_number = "1"
        block_type = StringUtils.orDefault(id, "none")
        block_id = "taskList"
        block = name
        // contentStr fills both content and content_id, and pos 1 is reported as "2".
        content = ContentParam.toJsonStr(ContentParam(contentStr, pos, contentStr, "button"))
        event_time = EventClock.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }

}
