/*
 * Builds the analytics record for a click on the strongly-recommended book popup. The constructor
 * fills inherited EventModel fields and this class's window fields, takes the time from
 * EventClock, and takes the arrival key from ShowRecommendBookEventModel.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickRecommendBookEventModel(bookId: String, contextText: String, fromType: String) : EventModel() {
    var window_name: String? = null
    var window_type: String? = null
    var window_config_id: String? = null
    var content: String? = null

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        eventName = "click_window"
        window_name = "strongly_recommend"
        window_type = "strongly_recommend"
        window_config_id = bookId
        page_type = "popup_window"
        from_page_type = fromType
        page_key = "strongly_recommend"
        event_time = EventClock.now().toString()
        // This is read once at construction, so a later change to the show model's key does not
        // alter this record.
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contextText, 0, contextText, "button"))
    }

    companion object {
        /**
         * It is set when the companion is first loaded and stays a var, so other code may replace
         * it.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
}
