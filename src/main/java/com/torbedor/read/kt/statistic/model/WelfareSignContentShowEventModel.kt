/*
 * Records that the daily sign-in popup on the welfare page was shown. It uses the same block
 * fields as the sign click event but the event name get_welfare_content.
 */
package com.torbedor.read.kt.statistic.model

import http.ServerClock

/**
 * 弹窗曝光
 */
class WelfareSignContentShowEventModel(state: Int, number: Int): EventModel() {
    var block_id: String? = null

    var block_type: String? = null

    var content: String? = null

    var black_number: String? = null

    init {
        eventName = "get_welfare_content"
        page_type = "welfare_v2"
        page_number = "1"
        page = "福利页"

        block_id = "daily_sign"
        block_type = "daily_sign"
        block = "daily_sign"
        // Fixed at "1" for every instance.
        black_number = "1"
        event_time = ServerClock.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // The content JSON holds the state as a string, the given number, and "sign_status" in
        // both remaining fields.
        content = ContentParam.toJsonStr(ContentParam(state.toString(), number, "sign_status", "sign_status"))
    }
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
