/*
 * Builds the analytics record for a click on the activity entrance at the top of the reading page,
 * keyed by the book id, so book 42 gives page_key "42".
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

class ClickRewardedEnterEventModel(bookid: Int, contentStr: String, contentId: String, isBookDetailPage: Boolean) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "click_readpage_activity_entrance_content"
        page_type = "reading"
        page_key = bookid.toString()
        block_id = "none"
        block_type = "none"
        block = "top"
        page_number = "1"
        page = "阅读器"
        event_time = EventClock.now().toString()
        // A true isBookDetailPage reuses EnterBookDetailPage's key and false reuses
        // EnterReadPage's, so the click joins whichever page showed the entrance.
        page_arrive_key = if (isBookDetailPage) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentId, "btn"))
    }
}
