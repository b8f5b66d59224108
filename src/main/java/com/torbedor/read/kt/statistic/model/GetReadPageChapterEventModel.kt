/*
 * Builds the reader's chapter-page event for a book.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class GetReadPageChapterEventModel(val book_id: String? = "none", val book_name: String? = "none") : EventModel() {

    /**
     * The chapter fields stay "none" unless the caller assigns them.
     */
    var cid: String? = "none"
    var first_pay_cid: String? = "none"

    init {
        eventName = "get_readpage_chapter_page"
        pointId = "967"
        page = "阅读器"
        // A null book_id is reported as page_key "none".
        page_key = book_id ?: "none"
        page_type = "reading"
        event_time = TimeProvider.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
