/*
 * Logs the reader's top banner exposure. The book id becomes page_key, the banner url and id go
 * into content, and the reader page arrival key is reused.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class ShowOrderBannerEventModel(bookid: Int, url: String,bannid_id: String) : EventModel(null) {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        eventName = "get_readpage_banner_content"
        page_type = "reading"
        // bookid is an Int, so page_key is its decimal text. For example, 42 gives "42".
        page_key = bookid.toString()
        block_id = "orderplungin"
        block_type = "orderplungin"
        page_number = "1"
        block = "Top Banner"
        page = "阅读器"
        event_time = TimeUtil.currentTime().toString()

        page_arrive_key = EnterReadPage.s_page_arrive_key

        // The url takes the slot that other events use for a display name, with position fixed at
        // 0.
        content = ContentParam.toJsonStr(ContentParam(url,0,bannid_id,"banner"))
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
