/*
 * Builds the get_reading_vip_item_content event for one subscription option shown in the reader.
 * Unlike the entry and panel events, its content carries the option's own data. The arrive key is
 * read from EnterReadPage.s_page_arrive_key when the object is constructed.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.subscribe.model.VipProductCashierV2
import timeutil.TimeHelper

// 订阅子项曝光
class GetReadingVipItemContent(
    bookId: String,
    title: String?,
    index: Int,
    v : VipProductCashierV2
) : EventModel() {
    val block_number = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"

    val block_id = "readingVipItem"
    val block_type = "readingVipItem"
    /**
     * Declared without a value so that the init block can build it from the constructor's v and
     * index.
     */
    val content: String

    init {
        setEventName("get_reading_vip_item_content")
        setPage("阅读器")
        setPage_type("reading")
        setPage_key(bookId)
        setPage_number("1")
        setBlock(title ?: "none")
        setEvent_time(TimeHelper.now().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
        // The first field joins pkUpperShow and pkAmountShow with a hyphen, so "A" and "B" give
        // "A-B". index is the option's position as passed in.
        content = ContentParam.toJsonStr(
            ContentParam(
                "" + (v.pkUpperShow + "-" + v.pkAmountShow),
                index,
                v.productId,
                "vipItem",
            )
        )
    }
}
