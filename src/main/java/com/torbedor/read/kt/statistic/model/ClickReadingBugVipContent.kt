/*
 * Builds the analytics event for a click on a VIP purchase option in the reader. The section title
 * is used as block, or "none" when it is null.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

/**
 *@FileName ClickReadingBugVipContent
 *
 */
class ClickReadingBugVipContent : EventModel {

    val block_number = "1"

    val position_id = "none"

    val position_type = "none"

    val window_name = "none"

    val window_type = "none"

    val window_config_id = "none"

    val block_id = "readingVipItem"

    val block_type = "readingVipItem"

    val content: String

    constructor(bookId: String, title: String?, index: Int, v: VipProductCashierV2) : super() {
        eventName = "click_reading_buy_vip_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        block = title ?: "none"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // The content text joins pkUpperShow and pkAmountShow with a hyphen, and productId is the
        // id. For example, the values 30 and 15 at index 2 give text "30-15" with position 2.
        content = ContentParam.toJsonStr(
            ContentParam(
                "${v.pkUpperShow}-${v.pkAmountShow}",
                index,
                v.productId,
                "button"
            )
        )
    }
}
