/*
 * Builds a click event for the bookshelf top entrance; the page fields are fixed, so only the
 * content text varies between instances.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class BookShelfEnterClickEventModel(contentStr: String) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_bookshelf_content"
        page_type = "bookshelf"
        page_key = "none"
        page_number = "1"
        block_id = "top"
        block_type = "top"
        block = "top"
        page = "书架"
        event_time = EventClock.now().toString()
        // The arrive key comes from EnterBookShelfEventModel, not the book-mall key used by the
        // freq-page events.
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        content =
            ContentParam.toJsonStr(ContentParam(contentStr, 0, "enter_welfare", "button"))
    }

    override fun isPopWindowEvent(): Boolean {
        return false
    }
}
