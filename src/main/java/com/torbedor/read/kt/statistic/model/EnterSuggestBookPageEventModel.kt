/*
 * Builds the page-show event for the suggested book page, setting name, page fields and time at
 * construction.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class EnterSuggestBookPageEventModel(): EventModel() {
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        setPage_arrive_key(s_page_arrive_key)
    }

    companion object {
        /**
         * Shared by all instances; construction leaves it alone, and setPageArriveKey replaces it.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {
        setEventName("enter_suggestbook_Page")
        setPage("推书页")
        setPage_type("suggest_book")
        setEvent_time(EventClock.now().toString())

    }
}
