/*
 * Records a click on a daily sign-in popup element chosen by the caller. The caller's text and id
 * replace the fixed labels that the other sign click uses.
 */
package com.torbedor.read.kt.statistic.model

import http.ServerClock

class WelfareSignContentTopClickEventModel(contentStr: String, content_id:String) : EventModel() {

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
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // The number slot is fixed at 0, and the id goes in the slot where the other sign click
        // puts "sign".
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, content_id, "button"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
