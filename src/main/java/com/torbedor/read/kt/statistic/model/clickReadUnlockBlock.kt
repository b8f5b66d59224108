/*
 * Click event for the reading-page unlock block, keyed by book id and stamped with the current
 * time when it is built.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

/**
 * 点击阅读页解锁区块
 */
class clickReadUnlockBlock(bookId: String, chapterName: String, chapterId: String, isAdReady: Boolean):EventModel() {
    val block_id: String = "read_unlock"
    val block_type: String = "read_unlock"
    var content: String = "none"
    init {
        eventName = "click_read_unlock_block"
        page_type = "read"
        page_key = bookId
        event_time = TimeProvider.currentTime().toString()
        block = "read_unlock"
        // The content JSON holds the chapter and whether an ad is ready, written as "y" or "n".
        content = ContentParam.toJsonStr(
            ContentParam(chapterName, 0, chapterId, if(isAdReady) "y" else "n"))
    }
}
