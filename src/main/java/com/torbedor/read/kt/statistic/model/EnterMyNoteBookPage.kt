/*
 * Builds the page-show event for the notebook page, refreshing the shared arrive key on every
 * construction.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class EnterMyNoteBookPage: EventModel() {
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        setPage_arrive_key(s_page_arrive_key)
    }

    companion object {
        /**
         * Starts as the time the companion is first initialised and is overwritten by each
         * construction.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {
        setEventName("enter_mynotebook_page")
        setPage_type("my_notebook")
        setPage_number("1")
        setFrom_page_type("my_notebook")
        setEvent_time(EventClock.now().toString())

        setPageArriveKey()
    }

}
