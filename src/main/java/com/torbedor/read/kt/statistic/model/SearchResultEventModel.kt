/*
 * Page-show event for entering search results. search_word and search_word_type start as "none"
 * and is_result as false until a caller sets them.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class SearchResultEventModel : EventModel() {

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }
    var is_result :Boolean =false
    var search_word_type:String?="none"
    var search_word:String?="none"

    init {
        eventName = "enter_search_result_page"
        page = "search_result"
        page_type = "search"
        page_number="1"
        event_time= TimeSource.now().toString()
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    /**
     * Stores a fresh millisecond key class-wide, then on this event.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key =s_page_arrive_key
    }

}
