/*
 * Builds the analytics record for a click in the sign-success suggested-book popup, reusing
 * WelfareHomeEventModel's arrival key.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickSignSuggestBookEventModel(contentStr: String, content_number: Int, contentId: String) : EventModel() {
    var content: String? = ""
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null

    /**
     * Returning true flags this record as a popup-window event for EventModel.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        eventName = "click_window"
        page_type = "popup_window"
        page_key = "sign_success_suggest_book"
        window_name = "sign_success_suggest_book"
        window_type = "sign_success_suggest_book"
        window_config_id = "sign_success_suggest_book"
        event_time = EventClock.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        // contentStr fills both the text slot and the type slot, while content_number keeps the
        // caller's number.
        content = ContentParam.toJsonStr(ContentParam(contentStr, content_number, contentId, contentStr))
    }
}
