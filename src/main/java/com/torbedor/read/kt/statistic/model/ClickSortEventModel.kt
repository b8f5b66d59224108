/*
 * Builds the analytics record for choosing a bookshelf sort option, tied to the arrival key from
 * EnterBookShelfEventModel.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickSortEventModel(contentStr: String, contentType: String) : EventModel() {
    /**
     * Neither field is assigned in init, so both stay null unless set later.
     */
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_bookshelf_sort_content"
        page = "书架"
        page_type = "bookshelf_more"
        from_page_type = "bookshelf_v2"
        page_number = "1"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        // The option text is used as both content text and content id.
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, contentType))
    }
}
