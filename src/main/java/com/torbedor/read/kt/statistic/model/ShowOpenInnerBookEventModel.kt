/*
 * Has the same shape as the bookshelf book block event, but covers the inner-book form. It differs
 * only in event name, block ids and the "inner_book" content type.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 *    desc   : 新书架正文形态，单本
 */
class ShowOpenInnerBookEventModel(bookName: String, bookId: String,pos:Int): EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null
    init {
        eventName = "get_bookshelf_v2_inner_book_content"
        page="书架"
        page_type="bookshelf"
        page_number = "1"
        block_id = "bookshelf_inner_book_block"
        block_type = "bookshelf_inner_book_block"

        from_page_type="bookshelf_v2"
        event_time = TimeUtil.currentTime().toString()

        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key

        // pos is passed through unchanged, so callers decide whether it counts from 0 or 1.
        content =  ContentParam.toJsonStr(ContentParam(bookName,pos,bookId,"inner_book"))
    }
}
