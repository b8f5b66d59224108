/*
 * Event for the reading-page unlock block, built the same way as clickReadUnlockBlock but without
 * the ad-ready flag.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class getReadUnlockBlock(bookId: String, chapterName: String, chapterId: String): EventModel()  {
    val block_id: String = "read_unlock"
    val block_type: String = "read_unlock"
    var content: String = "none"
    init {
        eventName = "get_read_unlock_block"
        page_type = "read"
        page_key = bookId
        event_time = TimeProvider.currentTime().toString()
        block = "read_unlock"
        // The fourth content field is the literal "none", where the click event puts "y" or "n".
        content = ContentParam.toJsonStr(ContentParam(chapterName, 0, chapterId,  "none"))
    }
}
