/*
 * Records the get_readpage_charge_v2_block event for the single-chapter purchase prompt at a
 * chapter head. It fills page with the book name, page key with the book id and the arrive key
 * from EnterReadPage.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

// 询问购买 单次试读购买的弹窗
class GetReadpageChargeV2Block(val cid: String, val bookName: String, val bookId: String) : EventModel() {

    val block_type = "charge_book"
    val block_id = "charge_book"

    init {
        setEventName("get_readpage_charge_v2_block")
        setBlock("章首")
        setPage_type("reading")
        setPage(this.bookName)
        setPage_key(this.bookId)
        setEvent_time(TimeHelper.now().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
    }
}
