/*
 * Page-show event for entering the search page, with fixed labels and a creation timestamp.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class SearchEventModel : EventModel() {

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
    init {
        eventName = "enter_search_page"
        page = "search"
        page_type = "search"
        page_number="1"
        event_time= TimeSource.now().toString()
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    /**
     * Replaces the class-wide key with the current millisecond time, then copies it onto this
     * event.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key =s_page_arrive_key
    }

}
