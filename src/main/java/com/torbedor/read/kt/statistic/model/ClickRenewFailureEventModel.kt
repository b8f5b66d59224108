/*
 * Builds the analytics record for a click on the renew-failure popup; all three window fields
 * share one fixed name, and the caller supplies only the clicked text and its id.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickRenewFailureEventModel(contentStr: String, contentId: String) : EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String? = null

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        eventName = "click_window"
        page_type = "popup_window"
        window_name = "renewFailure"
        window_type = "renewFailure"
        window_config_id = "renewFailure"
        event_time = EventClock.now().toString()
        // The arrival key is a fresh millisecond timestamp rather than a key borrowed from another
        // model.
        page_arrive_key = System.currentTimeMillis().toString()
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentId, "button"))
    }
}
