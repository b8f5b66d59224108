/*
 * Builds the notebook click event, packing the clicked content, its number and the book id into
 * content.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

/**
 * 点击笔记本
 */
class ClickMyNoteBookContent(clickContent:String,bookid:String?,contentNumer:Int) : EventModel() {
    var content:String = ""

    init {
        eventName = "click_mynotebook_content"
        // A null bookid is recorded as none in page_key, but as an empty string inside content.
        page_key = bookid ?: "none"
        page_type = "my_notebook"
        page_number = "1"
        from_page_type = "my_notebook"
        event_time = TimeSource.INSTANCE.now().toString()
        page_arrive_key = EnterMyNoteBookPage.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(clickContent,contentNumer,bookid ?: "","button"))
    }
}
