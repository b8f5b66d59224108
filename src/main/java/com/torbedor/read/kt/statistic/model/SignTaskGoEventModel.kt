/*
 * Records a click on a sign-page task's go button. The task id becomes the block id, and the
 * content is fixed to describe the "go" button.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class SignTaskGoEventModel(taskId: String, blockName: String?) : EventModel() {

    var block_type: String? = null
    var block_id: String? = null
    var content: String? = null

    init {
        eventName = "click_sign_content"
        page_type = "sign"
        page_key = "none"
        page_number = "1"
        block_type = "task"
        page = "签到页"
        block_id = taskId.toString()
        // A null blockName falls back to the literal "none".
        block = blockName ?: "none"
        event_time = TimeUtil.currentTime().toString()
        page_arrive_key = EnterSignEventModel.s_page_arrive_key
        // The content is the same for every task, so only block_id and block tell tasks apart.
        content = ContentParam.toJsonStr(ContentParam("go", 0, "go", "button"))
    }

}
