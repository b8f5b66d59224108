/*
 * Builds the analytics record for a click on a book inside the sign-success suggested-book popup;
 * the content type is fixed to "switch".
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickSignSuggestBookItemEventModel(contentStr: String, content_number: Int, contentId: String) : EventModel() {
    var content: String? = ""
    var block_id: String? = null
    var block_type: String? = null

    /**
     * This is flagged as a popup-window event even though page_type names the suggested-book page
     * rather than popup_window.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        eventName = "click_suggest_book_window_content"
        block = "book"
        block_id = "book"
        block_type = "book"
        page_type = "sign_success_suggest_book"
        page_key = "sign_success_suggest_book"
        event_time = EventClock.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, content_number, contentId, "switch"))
    }
}
