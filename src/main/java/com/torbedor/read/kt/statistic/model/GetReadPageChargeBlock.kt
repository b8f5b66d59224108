/*
 * Builds the reader's chapter-purchase block event. The book details are passed to BaseReadModels,
 * and contents starts empty for the caller to fill.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class GetReadPageChargeBlock(book_id: String, book_name: String, book_type: String, tg: String) : BaseReadModels(book_id, book_name, book_type, tg) {
    var contents = ""

    init {
        eventName = "get_Readpage_Charge_Block"
        pointId = "645"
        block = "章节购买"
        event_time = TimeProvider.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
