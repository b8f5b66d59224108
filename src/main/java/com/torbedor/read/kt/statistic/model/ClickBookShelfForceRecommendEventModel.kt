/*
 * Click event for the recommended book at the top of the bookshelf, reported as a pop-window event
 * with the book id as block_id.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickBookShelfForceRecommendEventModel(bookId: String, contextText: String) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_bookshelf_content"
        page_type = "bookshelf"
        page_number = "1"
        page = "书架"
        block = "Top Recommend"
        block_id = bookId
        block_type = "recommend"
        event_time = EventClock.now().toString()
        // Uses ShowRecommendBookEventModel's arrive key rather than this class's own key.
        page_arrive_key = ShowRecommendBookEventModel.s_page_arrive_key
        // contextText fills both text fields of ContentParam.
        content = ContentParam.toJsonStr(ContentParam(contextText, 0, contextText, "button"))
    }


    override fun isPopWindowEvent() = true

    companion object {
        /**
         * Set to the current time in milliseconds when the class is initialised; being a var, it
         * can be reassigned.
         */
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }
}
