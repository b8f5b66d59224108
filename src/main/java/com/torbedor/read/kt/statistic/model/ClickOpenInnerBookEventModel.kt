/*
 * Builds the bookshelf event for opening an inner book, tagging the content as inner_book.
 */
package com.torbedor.read.kt.statistic.model

import util.StringUtils
import time.TimeSource

class ClickOpenInnerBookEventModel(bookName: String?,bookId:String?,pos:Int) : EventModel() {
    var block_id:String?
    var block_type:String?
    var content:String?

    init {
        eventName = "click_bookshelf_v2_inner_book_content"
        page = "书架"
        page_type = "bookshelf"
        page_number = "1"
        block_id = "bookshelf_inner_book_block"
        block_type = "bookshelf_inner_book_block"
        from_page_type = "bookshelf_v2"
        event_time = TimeSource.INSTANCE.now().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        // bookName and bookId go through StringUtils.orDefault with none as the fallback before
        // they are packed together with pos.
        content = ContentParam.toJsonStr(ContentParam(StringUtils.orDefault(bookName,"none") ,pos,StringUtils.orDefault(bookId,"none"),"inner_book"))
    }
}
