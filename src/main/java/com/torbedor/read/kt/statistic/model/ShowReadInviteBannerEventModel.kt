/*
 * Records the invite banner at the top of the reader as "get_readpage_banner_content", keyed by
 * the book id and linked to the reading page's arrive key. isCashType only changes the content id:
 * "cash_invite_code" when true and "invite_code" otherwise.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ShowReadInviteBannerEventModel(bookId: String, var isCashType: Boolean) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        setEventName("get_readpage_banner_content")
        page = "阅读器"

        page_type = "reading"
        page_key = bookId

        page_number = "1"

        block = "Top Banner"
        block_id = "orderplungin"
        block_type = "orderplungin"

        event_time = "${TimeSource.currentTime()}"

        page_arrive_key = EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(
                "none",
                0,
                if (isCashType) "cash_invite_code" else "invite_code",
                "banner"
            )
        )
    }
}
