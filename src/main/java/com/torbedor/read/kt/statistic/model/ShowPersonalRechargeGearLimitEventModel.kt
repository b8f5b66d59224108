/*
 * Records the "get_recharge_content" event for the gear block on the recharge page and flags it as
 * a popup-window event. Fixed page fields are set in init, and the four constructor values are
 * serialized into the content JSON through ContentParam.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ShowPersonalRechargeGearLimitEventModel(
    str1: String,
    content_number: Int,
    str3: String,
    str4: String,
) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        setEventName("get_recharge_content")
        page = "充值页"
        block = "gear"
        page_type = "recharge"
        page_key = "none"
        page_number = "1"
        block_id = "gear"
        block_type = "gear"
        event_time = "${TimeSource.currentTime()}"
        // The arrive key is taken from EnterRechargeEventModel's shared value, which links this
        // event to that recharge page entry.
        page_arrive_key = EnterRechargeEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(
                str1,
                content_number,
                str3,
                str4,
            )
        )
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
