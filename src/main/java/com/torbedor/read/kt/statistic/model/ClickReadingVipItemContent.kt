/*
 * Records a tap on a VIP product item in the reader as an event whose fields are all set once in
 * init, so the event time is taken when the object is built.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.subscribe.model.VipProductCashierV2
import timing.TimeProvider

class ClickReadingVipItemContent constructor(bookId: String, title: String?, index: Int, v: VipProductCashierV2) : EventModel() {

    val block_number: String
    val position_id: String
    val position_type: String
    val window_name: String
    val window_type: String
    val window_config_id: String
    val block_id: String
    val block_type: String
    val content: String

    init {
        block_number = "1"
        position_id = "none"
        position_type = "none"
        window_name = "none"
        window_type = "none"
        window_config_id = "none"
        setEventName("click_reading_vip_item_content")
        setPage("阅读器")
        setPage_type("reading")
        setPage_key(bookId)
        setPage_number("1")
        setBlock(title ?: "none")
        block_id = "readingVipItem"
        block_type = "readingVipItem"
        setEvent_time(TimeProvider.currentTime().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)

        // Content joins the two display strings with a hyphen, e.g. "30" and "4.99" give
        // "30-4.99", followed by the item's list index, the product id and "vipItem".
        content = ContentParam.toJsonStr(ContentParam("${v.pkUpperShow}-${v.pkAmountShow}", index, v.productId, "vipItem"))
    }


}
