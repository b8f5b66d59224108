/*
 * Builds the page-show event for the history notes page and mints a fresh arrive key on every
 * construction.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class EnterMyHistoryNotePage: EventModel() {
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

    init {
        setEventName("enter_myhistory_note_page")
        setPage_type("my_history_note")
        setPage_number("1")
        setFrom_page_type("my_history_note")
        setEvent_time(EventClock.now().toString())
        // Each construction replaces the shared companion key with a new timestamp and stamps it.
        setPageArriveKey()
    }

}
