/*
 * Logs the exposure of one book block on the new bookshelf. The block ids and page fields are
 * fixed, and the bookshelf arrival key is reused.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 *    desc   :新书架，书籍区块曝光
 */
class ShowOpenBookEventModel(bookName: String, bookId: String,pos:Int):EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "get_bookshelf_v2_book_content"
        page="书架"
        page_type="bookshelf"
        page_number = "1"
        block_id = "bookshelf_book_block"
        block_type = "bookshelf_book_block"
        from_page_type="bookshelf_v2"
        event_time = TimeUtil.currentTime().toString()

        page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key

        // Unlike most events here, the caller's pos goes into content in place of 0.
        content = ContentParam.toJsonStr(ContentParam(bookName,pos,bookId,"book"))
    }
}
