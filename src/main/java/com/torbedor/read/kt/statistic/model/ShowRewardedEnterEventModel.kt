/*
 * Records the activity entrance shown at the top of the reader as
 * "get_readpage_activity_entrance_content", keyed by the numeric book id. The content JSON carries
 * the caller's text and id with the type "btn".
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ShowRewardedEnterEventModel(
    bookid: Int,
    contentStr: String,
    contentId: String, isBookDetailPage: Boolean,
) : EventModel() {
    var block_id: String? = null
    var block_type: String? = null
    var content: String? = null

    init {
        setEventName("get_readpage_activity_entrance_content")

        page_type = "reading"

        page_key = "$bookid"

        page_number = "1"
        block_id = "none"
        block_type = "none"
        block = "top"
        page = "阅读器"
        event_time = "${TimeSource.currentTime()}"
        page_arrive_key =
            if (isBookDetailPage) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key
        content = ContentParam.toJsonStr(
            ContentParam(
                contentStr,
                0,
                contentId,
                "btn"
            )
        )
    }
}
