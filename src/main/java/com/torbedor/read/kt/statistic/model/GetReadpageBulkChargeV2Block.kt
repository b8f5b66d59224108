/*
 * Records the get_readpage_bulk_charge_v2_block event for the bulk-purchase block at a chapter
 * head. It uses the book name as page and the book id as page key. It overrides isPopWindowEvent
 * to return true, so EventModel treats it as a popup-window event.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

// 批量购买
//get_readpage_bulk_charge_v2_block
class GetReadpageBulkChargeV2Block(val bookName: String, val bookId: String) : EventModel() {
    val block_id = "bulk_charge_book"
    val block_type = "bulk_charge_book"

    init {
        setEventName("get_readpage_bulk_charge_v2_block")
        setBlock("章首")
        setPage_type("reading")
        setPage(this.bookName)
        setPage_key(this.bookId)
        setEvent_time(TimeHelper.now().toString())
        setPage_arrive_key(
            if ("newbookdetail" == page_type) {
                EnterBookDetailPage.s_page_arrive_key
            } else {
                EnterReadPage.s_page_arrive_key
            }
        )
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
