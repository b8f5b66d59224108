/*
 * Describes a read-task card being shown on the welfare page. The caller supplies a ready
 * ContentParam, which is serialized as is. block_number stays fixed at "3", and the other block
 * fields match the click event.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

/**
 * 看书福利-任务卡片显示
 */
class ReadTaskShowEventModel(index: Int, contentParam: ContentParam) :
    EventModel() {
    var block_number: String? = null

    var block_id: String? = null

    var block_type: String? = null

    var content: String? = null

    init {
        eventName = "get_welfare_content"
        page_type = "welfare_v2"
        page_key = "none"
        page_number = "1"
        page = "福利页"
        block = "read_task"
        block_id = "read_task"
        block_type = "task"
        block_number = "3"
        event_time = TimeHelper.currentTime().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(contentParam)
    }
}
