/*
 * Defines the bookshelf page-view event with a fixed page identity, page number 1 and source page
 * type. Calling setPageArriveKey stores a new millisecond key in the shared companion field and
 * also on this event.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class EnterBookShelfEventModel : EventModel() {
    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    init {
        setEventName("enter_bookshelf_v2_page")
        setPage("书架")
        setPage_type("bookshelf")
        setPage_key("bookshelf")
        setPage_number("1")
        setFrom_page_type("bookshelf_v2")
        setEvent_time(TimeProvider.now().toString())
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        setPage_arrive_key(s_page_arrive_key)
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
