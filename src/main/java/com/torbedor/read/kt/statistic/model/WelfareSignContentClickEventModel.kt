/*
 * Records a button click in the daily sign-in popup on the welfare page, flagged as a popup event.
 */
package com.torbedor.read.kt.statistic.model

import http.ServerClock

/**
 * 签到弹窗点击按钮
 */
class WelfareSignContentClickEventModel(state: Int, content_number: Int) : EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null
    init {
        eventName = "click_welfare_content"
        page_type = "welfare_v2"
        page_number = "1"
        page = "福利页"

        block_id = "daily_sign"
        block_type = "daily_sign"
        block = "daily_sign"
        event_time = ServerClock.now().toString()
        // The welfare page key is read at construction, which ties the event to the latest welfare
        // page arrival.
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // Serialises the sign state as a string, the content number, and the fixed "sign" and
        // "button" labels into the content JSON.
        content = ContentParam.toJsonStr(ContentParam(state.toString(), content_number, "sign", "button"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
