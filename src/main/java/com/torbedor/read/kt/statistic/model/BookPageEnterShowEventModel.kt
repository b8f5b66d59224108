/*
 * Builds the exposure ("get") counterpart of the welfare-entrance click event on the freq page,
 * with the same block, page and JSON content fields.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class BookPageEnterShowEventModel(key: String, contentStr: String, curPage: String?) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "get_freq_welfare_entrance_content"
        block_id = "top"
        block_type = "top"
        block = "top"
        page_type = "freq"
        page_key = key
        // A null current page is logged as "none".
        page = curPage ?: "none"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        // Same ContentParam shape as the click event, so both events carry matching content.
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, "enter_welfare", "button"))
    }

    override fun isPopWindowEvent(): Boolean {
        return false
    }
}
