/*
 * Builds the analytics record for a click on a book in the suggested-book page; the caller
 * supplies the number, id and content type, and the arrival key comes from
 * EnterSuggestBookPageEventModel.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickSuggestBookItemEventModel(contentStr: String, content_number: Int, contentId: String, content_type: String) : EventModel() {
    /**
     * It starts as an empty string, and init always replaces it with the JSON built from
     * ContentParam.
     */
    var content: String? = ""
    var block_id: String? = null
    var block_type: String? = null

    init {
        eventName = "click_suggestbook_content"
        block = "book"
        block_id = "book"
        block_type = "book"
        page = "推书页"
        page_type = "suggest_book"
        page_number = "1"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterSuggestBookPageEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, content_number, contentId, content_type))
    }
}
