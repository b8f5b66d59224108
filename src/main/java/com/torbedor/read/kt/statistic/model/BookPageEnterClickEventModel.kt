/*
 * Builds a click event for the welfare entrance on the freq page, with block fields fixed to "top"
 * and the content text packed into JSON.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class BookPageEnterClickEventModel(key: String, contentStr: String, pageCur: String?) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_freq_welfare_entrance_content"
        block_id = "top"
        block_type = "top"
        block = "top"
        page_type = "freq"
        page_key = key
        // A null current page is logged as "none".
        page = pageCur ?: "none"
        event_time = EventClock.now().toString()
        // Takes the arrive key held on EnterBookMallEventModel.
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        content =
            ContentParam.toJsonStr(ContentParam(contentStr, 0, "enter_welfare", "button"))
    }

    override fun isPopWindowEvent(): Boolean {
        return false
    }
}
