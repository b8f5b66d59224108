package com.torbedor.read.kt.statistic.model

import clock.EventClock

class EnterBookLastPageEventModel : EventModel() {

    companion object {
        /**
         * Shared by every instance; it holds the millisecond timestamp from class load until
         * setPageArriveKey replaces it.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_book_last_page"
        page_type = "book_last_page"
        event_time = EventClock.now().toString()
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    override fun setPageArriveKey() {
        // The shared key is refreshed first, so this instance's page_arrive_key matches the newest
        // arrival time.
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }
}
