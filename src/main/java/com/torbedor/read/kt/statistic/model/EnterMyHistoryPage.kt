/*
 * Builds the page-show event for the history page; every construction mints a fresh shared arrive
 * key.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class EnterMyHistoryPage: EventModel() {
    override fun setPageArriveKey() {
        // The key is a millisecond timestamp string, so two calls in the same millisecond produce
        // equal keys.
        s_page_arrive_key = System.currentTimeMillis().toString()
        setPage_arrive_key(s_page_arrive_key)
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {
        setEventName("enter_myhistory_page")
        setEvent_time(EventClock.now().toString())
        setPage_type("my_history")
        setPage_number("1")
        setFrom_page_type("my_history")

        setPageArriveKey()
    }

}
