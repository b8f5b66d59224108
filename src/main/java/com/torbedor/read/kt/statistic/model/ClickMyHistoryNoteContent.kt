/*
 * Builds the click event for the history note page from a book id that may be null and a content
 * number that defaults to 0.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

//我的历史笔记页点击
class ClickMyHistoryNoteContent(bookid:String?,contentNumer:Int = 0) : EventModel() {
    var content:String = ""

    init {
        eventName = "click_myhistory_note_content"
        page_type = "my_history_note"
        // A null bookid becomes none here, but it becomes an empty string in the content payload
        // below.
        page_key = bookid ?: "none"
        page_number = "1"
        from_page_type = "my_history_note"
        event_time = TimeSource.INSTANCE.now().toString()
        page_arrive_key = EnterMyHistoryNotePage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam("enter",contentNumer,bookid ?: "","button"))
    }
}
