/*
 * Builds the bookshelf event for opening a book, recording its name, position and id with the book
 * type.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

/**
 * 用户点击打开书的事件
 */
class ClickOpenBookEventModel(bookName: String? = "none",bookId:String,pos:Int) : EventModel() {
    var block_id:String?
    var block_type:String?
    var content:String?

    init {
        eventName = "click_bookshelf_v2_book_content"
        page = "书架"
        page_type = "bookshelf"
        page_number = "1"
        block_id = "bookshelf_book_block"
        block_type = "bookshelf_book_block"
        from_page_type = "bookshelf_v2"
        event_time = TimeSource.INSTANCE.now().toString()
        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(bookName ,pos,bookId,"book"))
    }
}
