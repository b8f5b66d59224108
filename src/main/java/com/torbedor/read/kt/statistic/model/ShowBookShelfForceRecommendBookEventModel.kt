/*
 * Popup event for the forced top recommendation on the bookshelf. The book id serves as block_id
 * and as the content id, with the name as the content title and type "book".
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ShowBookShelfForceRecommendBookEventModel(bookId:String,bookName:String) : EventModel() {
    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null
    init {
        eventName = "get_bookshelf_content"
        page_type = "bookshelf"
        page = "书架"
        page_number = "1"
        block = "Top Recommend"
        block_id = bookId
        block_type = "recommend"
        event_time = TimeSource.now().toString()
        // Reads this class's companion key, which is fixed when the class loads.
        page_arrive_key = s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(bookName, 0, bookId, "book"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
