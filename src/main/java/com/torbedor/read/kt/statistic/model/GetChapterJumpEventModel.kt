/*
 * Builds the reader's chapter-jump event, which records the book id and the source and target
 * chapter ids.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class GetChapterJumpEventModel(val book_id: Int = 0, fromCId: Int, toCId: Int) : EventModel() {
    val block_id = "jump"
    var content: String = "none"

    init {
        eventName = "get_chapter_jump"
        page = "阅读器"
        page_key = "$book_id"  ?:"none"
        page_type = "reading"
        block = "jump"
        event_time = TimeProvider.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // The chapter ids are packed into labelled strings, so jumping from chapter 3 to chapter 7
        // gives "from_chapter_id:3" and "to_chapter_id:7".
        val params = ContentParam.toJsonStr(ContentParam("from_chapter_id:$fromCId", 0, "to_chapter_id:$toCId", "none"))
        content = params
    }
}
