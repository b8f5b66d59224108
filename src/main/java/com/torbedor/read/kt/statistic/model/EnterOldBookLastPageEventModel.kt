/*
 * Builds the page-show event for a book's last page, setting name, page type and time.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class EnterOldBookLastPageEventModel: EventModel() {
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        setPage_arrive_key(s_page_arrive_key)
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    /**
     * Construction leaves the shared arrive key untouched; only setPageArriveKey refreshes it.
     */
    init {
        setEventName("enter_book_last_page")
        setPage_type("book_last_page")
        setEvent_time(EventClock.now().toString())
    }

}
