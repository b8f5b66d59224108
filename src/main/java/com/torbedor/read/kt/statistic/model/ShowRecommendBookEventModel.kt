/*
 * Records a popup_window event for the strongly recommended book popup, using the book id as the
 * window config id and the caller's source page as from_page_type.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ShowRecommendBookEventModel(bookId: String, fromType: String) :
    EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    companion object {
        /**
         * This is captured once, when the companion is first initialized, so every instance shares
         * the same arrive key until something reassigns this var.
         */
        var s_page_arrive_key=System.currentTimeMillis().toString()
    }

    init {
        setEventName("popup_window")
        window_name = "strongly_recommend"
        window_type = "strongly_recommend"
        window_config_id = bookId
        page_type = "popup_window"
        from_page_type = fromType
        page_key = "strongly_recommend"
        event_time = TimeSource.currentTime().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
