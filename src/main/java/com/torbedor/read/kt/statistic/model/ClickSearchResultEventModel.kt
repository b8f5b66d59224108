/*
 * Builds the analytics record for a click on a search result; every field is fixed, and the
 * arrival key is copied from SearchResultEventModel at construction.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickSearchResultEventModel : EventModel() {
    /**
     * The constructor never sets this, so it stays null unless assigned afterwards.
     */
    var content: String? = null
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "click_search_result_content"
        page_type = "search"
        page_key = "none"
        page_number = "1"
        block = "result_content"
        block_id = "none"
        block_type = "result_content"
        event_time = EventClock.now().toString()
        page_arrive_key = SearchResultEventModel.s_page_arrive_key
        from_page = "search_result"
        from_page_type = "search"
    }
}
