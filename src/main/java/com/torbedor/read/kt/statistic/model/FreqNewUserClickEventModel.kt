/*
 * Builds the analytics event sent when a user taps a book in the new-user section of the freq
 * page. The init block fills the inherited page fields with fixed values, stamps the current time
 * and copies the arrive key that EnterBookMallEventModel holds at construction time. It then packs
 * the tapped book into a JSON content string.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

/**
 * 新人专享首页区域点击事件
 */
class FreqNewUserClickEventModel(
    blockName: String, bookName: String, bookID: Int, blockId: String, position: Int
) : EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var block_number: Int = 0
    var content: String? = null

    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        eventName = "click_freq_content"
        page_type = "freq"
        page_key = "none"
        page_number = "1"
        block_id = blockId
        block = "newUserSection-$blockName"
        block_type = "newUserSection"
        // The position is zero-based but the reported number starts at 1, so the first slot
        // (position 0) is sent as block_number 1.
        block_number = position + 1
        event_time = TimeProvider.currentTime().toString()
        page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
        // 填充content
        val contentParam = ContentParam(
            bookName,
            0,
            bookID.toString(),
            "book"
        )
        // The book is serialized with type "book" and its numeric id as text, so bookID 123 is
        // stored as "123".
        content = ContentParam.toJsonStr(contentParam)
    }
}
